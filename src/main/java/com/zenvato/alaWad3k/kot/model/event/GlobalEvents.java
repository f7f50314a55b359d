/*
 * Lists four named event constants; the enum carries no fields or behavior.
 */
package com.zenvato.alaWad3k.kot.model.event;

public enum GlobalEvents {
    devicesUpdated, onTrendsLoaded, onResumeSpyGame, goToGames
}
