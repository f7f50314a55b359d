/*
 * Empties both recycler views and the shared items list, detaching the adapters first so neither
 * view renders the cleared data.
 */
package com.zenvato.alaWad3k.Activites;

final class EditActivity$3 implements Runnable {
   final EditActivity activity;
   EditActivity$3(EditActivity activity) {
      this.activity = activity;
   }
   @Override
   public final void run() {
      activity.firstRecyclerView.setAdapter(null);
      activity.secondRecyclerView.setAdapter(null);
      activity.items.clear();
   }
}
