/*
 * Shows a toolbar screen with an expandable list of question/answer pairs read from two parallel
 * string-array resources. onCreate sets up a back arrow that finishes the activity, fills faqList
 * through initData, then creates MyAdapter and attaches it. Each question is one group with
 * exactly one child row that shows its answer. The adapter reads faqList directly, so the list and
 * the rows stay in step only through notifyDataSetChanged.
 */
package garmerio.free.vpn.unblock.proxy.faq;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import garmerio.free.vpn.unblock.proxy.R;

import java.util.ArrayList;
import java.util.List;

public class FaqActivity extends AppCompatActivity {

    /**
     * Entries are only ever appended, so each call to initFaqList adds the whole set again.
     */
    private List<Faq> faqList = new ArrayList<>();
    private ExpandableListView expandableListView;
    private MyAdapter mAdapter;

    /**
     * Any exception while loading is printed and swallowed, which leaves whatever entries were
     * added before the failure. The notify step runs only once an adapter exists.
     */
    private void initData() {
        try {
            initFaqList();
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void initFaqList() {
        String[] faqQuestions = getResources().getStringArray(R.array.faq_question);
        String[] faqAnswers = getResources().getStringArray(R.array.faq_answer);
        // Pairs by index, so question i gets answer i. The loop follows the question array: with 5
        // questions and 4 answers it adds four entries and then throws at i = 4, and extra answers
        // are ignored.
        for (int i = 0; i < faqQuestions.length; i++) {
            Faq faq = new Faq();
            faq.setQ(faqQuestions[i]);
            faq.setA(faqAnswers[i]);
            faqList.add(faq);
        }

    }

    public static void startActivity(Activity activity) {
        Intent intent = new Intent(activity, FaqActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_faq);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        expandableListView = (ExpandableListView) findViewById(R.id.faq_listview);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Data loads while mAdapter is still null, so initData skips notifying. The adapter is
        // attached afterwards and sees the full list.
        initData();
        mAdapter = new MyAdapter();
        expandableListView.setAdapter(mAdapter);
    }


    /**
     * Maps each faqList position to a question row with a single answer row beneath it. All ids
     * are 0 and hasStableIds is false, so the list cannot track items by id.
     */
    private class MyAdapter extends BaseExpandableListAdapter {

        @Override
        public int getGroupCount() {
            return faqList.size();
        }

        @Override
        public int getChildrenCount(int groupPosition) {
            return 1;
        }

        @Override
        public Object getGroup(int groupPosition) {
            return faqList.get(groupPosition);
        }

        @Override
        public Object getChild(int groupPosition, int childPosition) {
            return faqList.get(groupPosition).getA();
        }

        @Override
        public long getGroupId(int groupPosition) {
            return 0;
        }

        @Override
        public long getChildId(int groupPosition, int childPosition) {
            return 0;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
            View resultView = convertView;
            // Reuses a recycled row when the list hands one back, and inflates only for new rows.
            // The same pattern is used for answer rows.
            if (resultView == null) {
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_faq_question_item, parent, false);
            }
            TextView faqQuestionTV = (TextView) resultView.findViewById(R.id.faq_question_textview);
            faqQuestionTV.setText(faqList.get(groupPosition).getQ());
            return resultView;
        }

        @Override
        public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
            View resultView = convertView;
            if (resultView == null) {
                resultView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_faq_answer_item, parent, false);
            }
            TextView faqAnswerTV = (TextView) resultView.findViewById(R.id.faq_answer_textview);
            faqAnswerTV.setText(faqList.get(groupPosition).getA());
            return resultView;
        }

        @Override
        public boolean isChildSelectable(int groupPosition, int childPosition) {
            // Answer rows report as not selectable, so only the question rows respond to taps.
            return false;
        }
    }

}
