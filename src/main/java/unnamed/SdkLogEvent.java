package unnamed;

import java.util.Map;

/**
 * An internal event or error of the analytics SDK; type is one of the SdkLogType constants.
 */
public class SdkLogEvent {
    public int type;
    public String name;
    public Map<String, String> parameters;
    public String message;
    public Throwable cause;
}
