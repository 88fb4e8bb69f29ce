// Stand-in for the analytics SDK's reporting mode.
package unnamed;

public enum Mode {
    ALL
}
