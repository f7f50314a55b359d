/*
 * Declares one callback taking a TeamSetupFragment and a LinkedList, returning nothing.
 */
package app.registry;

import c4.TeamSetupFragment;

import java.util.LinkedList;

public interface Dispatcher {

    void dispatch(TeamSetupFragment teamSetupFragment, LinkedList roomAdapter);
}
