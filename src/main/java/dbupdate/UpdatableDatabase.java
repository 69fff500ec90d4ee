/*
 * Database contract that DbUpdateRepository opens and reads its version from.
 */
package dbupdate;

public interface UpdatableDatabase {
     int getVersion();
     DbUpdateDao open();
}
