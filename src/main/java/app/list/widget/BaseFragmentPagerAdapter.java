package app.list.widget;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

/**
 * Base pager adapter that keeps the created fragments by position.
 */
public abstract class BaseFragmentPagerAdapter extends FragmentStatePagerAdapter {

   public int count;
   public final SparseArray<Fragment> fragments = new SparseArray();

   public BaseFragmentPagerAdapter(FragmentManager fm, int count) {
      super(fm);
      this.count = count;
   }

   @Override
   public void destroyItem(ViewGroup container, int position,
        Object object) {
      // Dropped from the cache before destroying, so a later visit to this position goes through
      // super again instead of returning a destroyed fragment.
      fragments.remove(position);

      super.destroyItem(container, position, object);
   }

   @Override
   public Object instantiateItem(ViewGroup container, int position) {
      // A cached fragment is returned without calling super.
      Object fragment = fragments.get(position);

      // If fragment doesn't exist yet, get it from our base
      if (fragment == null) {

         fragment = super.instantiateItem(container, position);

         // Store a reference to the fragment in our collection
         if (fragment instanceof Fragment) {
            // Only Fragment results are cached; anything else is asked of super on every call.
            fragments.put(position, (Fragment) fragment);
         }
      }

      return fragment;
   }

   @Override
   public int getItemPosition(Object object) {
      super.getItemPosition(object);

      return -1;
   }

   @Override
   public int getCount() {
      return count;
   }
}
