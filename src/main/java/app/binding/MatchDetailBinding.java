/*
 * Holds the views of a game result screen in two groups. The first is a single user's image, name
 * and result list. The second is a first and a second team, each with a layout, image, name and
 * result list. The constructor stores all thirteen views in final fields, and mStateHolder holds
 * the GameResultFragment that MatchBinding reads when one of its clickable layouts is tapped.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.gameresult.GameResultFragment;

public abstract class MatchDetailBinding extends ViewDataBinding {
   public final LinearLayout mIndividualLayout;
   public final ImageView mUserImage;
   public final TextView mUserName;
   public final RecyclerView mUserResults;
   public final ConstraintLayout mTeamLayout;
   public final LinearLayout mFirstTeamLayout;
   public final ImageView mFirstTeamImage;
   public final TextView mFirstTeamName;
   public final RecyclerView mFirstTeamResults;
   public final ConstraintLayout mSecondTeamLayout;
   public final ImageView mSecondTeamImage;
   public final TextView mSecondTeamName;
   public final RecyclerView mSecondTeamResults;
   /**
    * Null until assigned from outside. MatchBinding's click handler checks it for null before
    * finishing the activity.
    */
   public GameResultFragment mStateHolder;

   public MatchDetailBinding(Object bindingComponent, View root, LinearLayout individualLayout, ImageView userImage, TextView userName, RecyclerView userResults, ConstraintLayout teamLayout, LinearLayout firstTeamLayout, ImageView firstTeamImage, TextView firstTeamName, RecyclerView firstTeamResults, ConstraintLayout secondTeamLayout, ImageView secondTeamImage, TextView secondTeamName, RecyclerView secondTeamResults) {
      // Passes 0 as the local field count, so no observable fields are tracked by this binding.
      super(bindingComponent, root, 0);
      this.mIndividualLayout = individualLayout;
      this.mUserImage = userImage;
      this.mUserName = userName;
      this.mUserResults = userResults;
      this.mTeamLayout = teamLayout;
      this.mFirstTeamLayout = firstTeamLayout;
      this.mFirstTeamImage = firstTeamImage;
      this.mFirstTeamName = firstTeamName;
      this.mFirstTeamResults = firstTeamResults;
      this.mSecondTeamLayout = secondTeamLayout;
      this.mSecondTeamImage = secondTeamImage;
      this.mSecondTeamName = secondTeamName;
      this.mSecondTeamResults = secondTeamResults;
   }
}
