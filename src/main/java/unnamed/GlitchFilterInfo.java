package unnamed;

/** A glitch effect; its name is the effect name. */
public class GlitchFilterInfo extends FilterInfo {
}
