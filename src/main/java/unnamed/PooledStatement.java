/*
 * Records a SQL string and typed argument values in parallel arrays so that bindTo can replay
 * them, in order, onto another SqlProgram. Instances are recycled through a static pool keyed by
 * capacity. acquire takes the smallest pooled instance that fits argCount or builds a new one.
 * release puts it back and trims the pool.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

public class PooledStatement implements SqlQuery, SqlProgram {
 /**
  * All value arrays are sized capacity + 1 because bind positions are 1-based; slot 0 is never
  * read.
  */
 public final String[] strings;
 
 public volatile String sql;
 

 public final long[] longs;

 public final double[] doubles;

 public final byte[][] blobs;

 /**
  * types[i] tells which array holds argument i; a slot left at 0 matches no case, so bindTo binds
  * nothing for it.
  */
 public final int[] types;

 public int argCount;

 public final int capacity;

 private static final int BOUND_NULL = 1;
 private static final int BOUND_LONG = 2;
 private static final int BOUND_DOUBLE = 3;
 private static final int BOUND_STRING = 4;
 private static final int BOUND_BLOB = 5;

 
 
 /**
  * Guarded by its own monitor; acquire, release and trimPool's caller synchronize on it.
  */
 public static final TreeMap<Integer, PooledStatement> POOL = new TreeMap<>();

 public PooledStatement(int capacity) {
  this.capacity = capacity;
  
  int size = capacity + 1;
  this.types   = new int[size];
  this.longs   = new long[size];
  this.doubles = new double[size];
  this.strings = new String[size];
  this.blobs   = new byte[size][];
 }

 
 
 public static PooledStatement acquire(String sql, int argCount) {
  synchronized (POOL) {
   // Smallest capacity at least argCount: with pooled capacities 4 and 12 and argCount 5, the
   // capacity-12 instance is taken and leaves the pool.
   Map.Entry<Integer, PooledStatement> entry = POOL.ceilingEntry(argCount);
   if (entry != null) {
    POOL.remove(entry.getKey());
    PooledStatement stmt = entry.getValue();
    stmt.reset(sql, argCount);
    return stmt;
   }
  }
  
  // Built outside the lock with capacity exactly argCount.
  PooledStatement stmt = new PooledStatement(argCount);
  stmt.reset(sql, argCount);
  return stmt;
 }

 public void reset(String sql, int argCount) {
  this.sql = sql;
  this.argCount = argCount;
 }

 public void release() {
  synchronized (POOL) {
   POOL.put(capacity, this);
   trimPool();
  }
 }
 
 // Once the pool grows past 15 entries, drops the largest ones until 10 remain.
 public static void trimPool() {
  // Callers must hold the POOL monitor, as release does, because TreeMap is not thread-safe.
  if (POOL.size() > 15) { 
   // For example, 16 entries give 6 removals, taken from the largest capacity downward.
   int itemsToRemove = POOL.size() - 10;
   Iterator<Integer> it = POOL.descendingKeySet().iterator();
   while (itemsToRemove-- > 0) {
    it.next();
    it.remove();
   }
  }
 }
 

 @Override
 public String getSql() {
  return sql;
 }

 @Override
 public void bindNull(int index) {
  types[index] = BOUND_NULL;
 }

 @Override
 public void bindLong(int index, long value) {
  types[index] = BOUND_LONG;
  longs[index] = value;
 }

 @Override
 public void bindDouble(int index, double value) {
  types[index] = BOUND_DOUBLE;
  doubles[index] = value;
 }

 @Override
 public void bindString(int index, String value) {
  types[index] = BOUND_STRING;
  strings[index] = value;
 }

 @Override
 public void bindBlob(int index, byte[] value) {
  types[index] = BOUND_BLOB;
  blobs[index] = value;
 }

 
 @Override
 public void close() {
  
 }

 
 @Override
 public void bindTo(SqlProgram statement) {
  // Runs from 1 through argCount inclusive, matching the 1-based bind positions.
  for (int i = 1; i <= argCount; i++) {
   switch (types[i]) {
    case BOUND_NULL:
     statement.bindNull(i);
     break;
    case BOUND_LONG:
     statement.bindLong(i, longs[i]);
     break;
    case BOUND_DOUBLE:
     statement.bindDouble(i, doubles[i]);
     break;
    case BOUND_STRING:
     statement.bindString(i, strings[i]);
     break;
    case BOUND_BLOB:
     statement.bindBlob(i, blobs[i]);
     break;
   }
  }
 }
}
