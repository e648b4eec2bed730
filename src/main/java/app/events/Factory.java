/*
 * Declares one method that produces a Product from a given Origin.
 */
package app.events;

public interface Factory {
    Product create(Origin origin);
}
