package unnamed;

/**
 * A SQL statement with its arguments, which it can bind onto a program.
 */
public interface SqlQuery {
    String getSql();

    void bindTo(SqlProgram program);
}
