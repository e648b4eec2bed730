/*
 * Persistent set whose add and remove operations each return a PersistentSetEditor.
 */
package app.persistent;

public interface PersistentSetEditor extends PersistentSet, PersistentCollection {

    PersistentSetEditor addElement(Object elem);

    PersistentSetEditor removeElement(Object elem);
}
