/*
 * Tests whether a player's id equals pair.first, and implements the one-argument function type so
 * an instance can be passed wherever a (SpyPlayer) -> Boolean predicate is expected.
 */
package app.zennefen

import app.spy.SpyPlayer

class ParticipantMatcher(val pair: Pair<Int, Int>,val it:Int) : Function1<SpyPlayer, Boolean> {

    fun matches(participant: SpyPlayer): Boolean {
        return when(it){
            0 -> participant.playerId == pair.first
            else -> participant.playerId == pair.first
        }
    }


    override fun invoke(p1: SpyPlayer): Boolean {
        return when(it){
            0 -> matches(p1)
            else -> matches(p1)
        }
    }
}
