/*
 * Checks the static PooledStatement pool, keyed by capacity: acquire reuses a released statement
 * or makes a new one, bound values replay by type, the smallest fitting capacity wins, and an
 * oversized pool is trimmed. Each test clears the shared pool first.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Before;
import org.junit.Test;

import java.util.Arrays;
import java.util.Set;

public class PooledStatementTest {
    @Before
    public void emptyPool() {
        PooledStatement.POOL.clear();
    }

    /**
     * Builds an SqlProgram that records each bind as a type letter, slot index and value, so a
     * replay can be compared as one string.
     */
    private static SqlProgram recorder(StringBuilder out) {
        return new SqlProgram() {
            public void bindNull(int i) { out.append(" n").append(i); }
            public void bindLong(int i, long v) { out.append(" l").append(i).append('=').append(v); }
            public void bindDouble(int i, double v) { out.append(" d").append(i).append('=').append(v); }
            public void bindString(int i, String v) { out.append(" s").append(i).append('=').append(v); }
            public void bindBlob(int i, byte[] v) { out.append(" b").append(i).append('=').append(Arrays.toString(v)); }
            public void close() { }
        };
    }

    @Test
    public void releasedStatementIsReusedAndReplaysItsSlotsByType() {
        PooledStatement first = PooledStatement.acquire("insert", 6);
        first.bindNull(1);
        first.bindLong(2, 7);
        first.bindDouble(3, 1.5);
        first.bindString(4, "x");
        first.bindBlob(5, new byte[]{9});
        first.bindLong(6, 8);
        first.release();

        PooledStatement again = PooledStatement.acquire("update", 5);
        assertSame(first, again);
        assertEquals("update", again.getSql());
        StringBuilder out = new StringBuilder();
        again.bindTo(recorder(out));
        // Slot 6 is not replayed, because the statement was reacquired with 5 arguments.
        assertEquals(" n1 l2=7 d3=1.5 s4=x b5=[9]", out.toString());
    }

    @Test
    public void acquireTakesTheSmallestPooledStatementThatFits() {
        new PooledStatement(8).release();
        new PooledStatement(2).release();
        new PooledStatement(5).release();
        // Capacity 5 is the smallest of 2, 5 and 8 that holds 3. None holds 9, so a new statement
        // of exactly 9 is made, and only 2 and 8 stay pooled.
        assertEquals(5, PooledStatement.acquire("q", 3).capacity);
        assertEquals(9, PooledStatement.acquire("q", 9).capacity);
        assertEquals(Set.of(2, 8), PooledStatement.POOL.keySet());
    }

    @Test
    public void poolIsTrimmedToTheTenSmallestOncePastFifteen() {
        for (int capacity = 1; capacity <= 15; capacity++) {
            new PooledStatement(capacity).release();
        }
        assertEquals(15, PooledStatement.POOL.size());
        new PooledStatement(16).release();
        assertEquals(10, PooledStatement.POOL.size());
        assertEquals(10, (int) PooledStatement.POOL.lastKey());
    }
}
