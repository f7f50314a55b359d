/*
 * Empty abstract class that declares no members.
 */
package app.drawing2;

public abstract class EnumSwitchMaps {
}
