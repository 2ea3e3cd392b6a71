/*
 * ViewPager2 adapter that builds one page fragment per WindowState from a list owned by an
 * AsyncListDiffer. Each read of count, id, fragment or membership goes through the differ's
 * current list, so the pages change only after submitList's diff is applied. Page ids are the
 * window ids, and containsItem checks those same ids, which lets FragmentStateAdapter tell which
 * saved fragments still belong to a page.
 */
package app.connection.ui2;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import app.browser2.WindowState;
import app.connection.factory.PageFragmentProvider;

import java.util.Iterator;
import java.util.List;

public final class PagerAdapter extends FragmentStateAdapter {
    private final PageFragmentProvider fragmentFactory;
    private final AsyncListDiffer differ;

    public PagerAdapter(FragmentActivity activity, PageFragmentProvider fragmentFactory) {
        super(activity);
        this.fragmentFactory = fragmentFactory;
        // The differ is bound to this adapter, so it dispatches item change notifications here
        // once a diff completes.
        this.differ = new AsyncListDiffer(this, PageDiffCallback.INSTANCE);
    }

    @Override
    public boolean containsItem(long j) {
        // Linear scan by id. For ids [5, 9], containsItem(9) stops at i = 1 and returns true,
        // while containsItem(7) runs out and sets i to -1, giving false.
        Iterator iterator = this.differ.getCurrentList().iterator();

        int i = 0;
        while (true) {
            if (iterator.hasNext()) {
                if (((WindowState) iterator.next()).getId() == j) break;
                i++;
            } else {
                i = -1;
                break;
            }
        }
        boolean found;

        if (i != -1) found = true;
        else found = false;
        return found;
    }

    @Override
    public Fragment createFragment(int i) {
        // The position must be within the current list; get throws otherwise.
        return this.fragmentFactory.create((WindowState) this.differ.getCurrentList().get(i));
    }

    @Override
    public int getItemCount() {
        return this.differ.getCurrentList().size();
    }

    @Override
    public long getItemId(int i) {
        return ((WindowState) this.differ.getCurrentList().get(i)).getId();
    }

    /**
     * The diff is computed off the main thread, and the runnable runs once the new list is
     * committed, so reads made before then still see the old list.
     */
    public final void submitList(List list, Runnable runnable) {
        this.differ.submitList(list, runnable);
    }
}
