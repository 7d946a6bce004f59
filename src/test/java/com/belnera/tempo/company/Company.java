package com.belnera.tempo.company;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;

import com.belnera.tempo.R;
import com.belnera.tempo.TestSupport;


import java.util.ArrayList;
import java.util.List;


/** What the company tests share: the company tab and the rows that a list shows. */
final class Company {

    private Company() {
    }

    /** The main screen of the signed-in user, on the company tab reached through the bottom navigation. */
    static Activity tab() {
        Activity main = TestSupport.tab(R.id.nav_company);
        TestSupport.waitFor(() -> main.findViewById(R.id.recyclerViewRanking) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerViewRanking)).getChildCount() > 0);
        return main;
    }

    /** Waits until the list shows those rows (the texts of each), then checks them. */
    static void assertRows(List<List<String>> expected, RecyclerView list) {
        TestSupport.waitForEquals(expected, () -> rows(list));
    }

    /** The texts of each row shown by the list. */
    static List<List<String>> rows(RecyclerView list) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(TestSupport.visibleTexts(list.getChildAt(i)));
        return rows;
    }
}
