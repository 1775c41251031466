/*
 * Feeds the exam's ViewPager one ExamFragment per question. Each page's arguments carry the
 * question data as Gson JSON under "json", its index under "position" and an id under "rid". The
 * question list and time string are held by reference.
 */
package app.voa.exam;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.api.model.Question;
import app.util.AppUtils;

import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public final class ExamPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Question> items;
    public final String time;

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putString("json", AppUtils.getGson().toJson(this.items.get(i).data));
        bundle.putInt("position", i);
        // "rid" is the time string followed by the question id, so time "t" and id 7 give "t7".
        bundle.putString("rid", this.time + this.items.get(i).id);
        return ExamFragment.COMPANION.newInstance(bundle);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        StringBuilder sb = new StringBuilder();
        sb.append("C\u00e2u ");
        // Titles count from one: position 0 gives the prefix followed by 1.
        sb.append(position + 1);
        return sb.toString();
    }

    public ExamPagerAdapter(FragmentManager fragmentManager, List<Question> listData, String time) {
        super(fragmentManager);
        this.items = listData;
        this.time = time;
    }
}
