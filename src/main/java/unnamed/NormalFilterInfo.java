package unnamed;

/** An adjustment tool: its filterType is the setting the slider drives. */
public class NormalFilterInfo extends FilterInfo {
}
