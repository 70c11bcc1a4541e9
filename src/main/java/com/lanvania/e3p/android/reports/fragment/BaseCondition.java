package com.lanvania.e3p.android.reports.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BestApplication;
import com.lanvania.e3p.android.common.vo.BranchItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Base for the report condition panels. It holds the selected branch ID, which starts as the
 * logged-in user's branch, and offers a dialog to change it. Subclasses show the chosen name
 * through setBranchText.
 */
public abstract class BaseCondition extends Fragment {

    protected BestApplication app;
    protected String branchId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = BestApplication.getInstance();
        // Needs a logged-in user. Subclasses may replace this value from their arguments after
        // calling super.onCreate.
        branchId = app.getUser_2().getBranchID();
    }

    abstract void setBranchText(String text);

    /**
     * Gives the "all subsidiaries" label when no branch list is loaded or no branch matches
     * branchId.
     */
    protected String getBranchName() {
        if (app.getBranchs() != null) {
            for (BranchItem branchItem : app.getBranchs()) {
                if (branchId.equals(branchItem.getCompanyID())) {
                    return branchItem.getCompanyName();
                }
            }
        }
        return "所有子公司";
    }

    protected void selectBranch() {
        View view = LayoutInflater.from(getActivity()).inflate(
                R.layout.dialog_simple, null);
        ListView listView = (ListView) view.findViewById(R.id.dialog_list);
        List<Map<String, ?>> list = new ArrayList<>();
        // Rows are built in branch-list order, so the clicked position indexes the same list in
        // the click handler.
        for (int i = 0; i < app.getBranchs().size(); i++) {
            Map<String, String> map = new HashMap<>();
            map.put("name", app.getBranchs().get(i).getCompanyName());
            list.add(map);
        }

        SimpleAdapter adapter = new SimpleAdapter(getActivity(), list,
                R.layout.item_simple, new String[] { "name" },
                new int[] { R.id.item_simple_name });
        listView.setAdapter(adapter);

        final AlertDialog dialog = new AlertDialog.Builder(getActivity())
                .setTitle(R.string.select_branch).setView(view)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                BranchItem b = app.getBranchs().get(position);
                branchId = b.getCompanyID();
                // The hook runs before the label changes, and branchId already holds the new
                // value.
                onBranchSelected();
                setBranchText(b.getCompanyName());
                dialog.cancel();
            }
        });
    }

    /**
     * Hook for subclasses that must react to a branch change; the default does nothing.
     */
    void onBranchSelected() {
        //do nothing
    }
}
