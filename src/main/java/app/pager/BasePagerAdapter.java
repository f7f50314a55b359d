/*
 * Drops the container argument from three PagerAdapter callbacks. Each override forwards to an
 * abstract form without it, so subclasses implement only the short forms.
 */
package app.pager;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

/**
 * PagerAdapter whose page calls don't need the container: subclasses implement the shorter forms.
 */
public abstract class BasePagerAdapter extends PagerAdapter {

  public abstract void destroyItem(int position, Object object);

  public abstract void finishUpdate();

  public abstract void setPrimaryItem(Object object);

  @Override
  public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    destroyItem(position, object);
  }

  @Override
  public void finishUpdate(@NonNull ViewGroup container) {
    finishUpdate();
  }

  @Override
  public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
    // Only the page object reaches the short form; both container and position are dropped.
    setPrimaryItem(object);
  }
}
