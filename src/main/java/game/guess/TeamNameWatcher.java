/*
 * Copies an EditText's content into one team's name in the host fragment's game settings whenever
 * the text changes; teamIndex picks the team.
 */
package game.guess;

import android.text.Editable;
import android.text.TextWatcher;

public final class TeamNameWatcher implements TextWatcher {

    public final int teamIndex;
    public final GuessGameFragment host;

    public TeamNameWatcher(GuessGameFragment guessGameFragment, int i2) {
        this.teamIndex = i2;
        this.host = guessGameFragment;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        switch (this.teamIndex) {
            case 0:
                this.host.getGameViewModel().getGame().getTeamSettings().getTeamOne().setName(String.valueOf(editable));
                return;
            // Any index other than 0 writes team two, so 1 and, say, 5 both rename the second
            // team.
            default:
                this.host.getGameViewModel().getGame().getTeamSettings().getTeamTwo().setName(String.valueOf(editable));
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }

    /**
     * Only the final text matters, so the per-edit callbacks do nothing.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int i2, int i3, int i4) {
    }
}
