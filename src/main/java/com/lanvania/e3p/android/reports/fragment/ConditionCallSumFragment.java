/*
 * Provides a branch-only condition panel for the call-sum report. Search either hands the branch
 * to an attached listener or, without one, starts CallSumReportActivity with the branch in its
 * extras.
 */
package com.lanvania.e3p.android.reports.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;
import com.lidroid.xutils.view.annotation.event.OnClick;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.reports.handler.CallSumReportActivity;

public class ConditionCallSumFragment extends BaseCondition {
    @ViewInject(R.id.condition_company_name)
    protected TextView txtBranchName;
    /**
     * When set, search reports to this listener instead of opening a new screen.
     */
    private OnCallSumSearchListener listener;

    public void setOnSearchListener(OnCallSumSearchListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // A branchId argument replaces the user's branch set in the base onCreate.
            branchId = getArguments().getString("branchId");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.report_condition_callsum, container, false);
        ViewUtils.inject(this, v);
        txtBranchName.setText(getBranchName());

        return v;
    }

    @Override
    void setBranchText(String text) {
        // Guards against the label not yet being injected.
        if (txtBranchName != null) {
            txtBranchName.setText(text);
        }
    }

    @OnClick(R.id.condition_company_lay)
    public void selectGongsi(View v) {
        selectBranch();
    }

    @OnClick(R.id.condition_sale_search)
    public void search(View v) {
        if (listener == null) {
            Intent intent = new Intent(getActivity(), CallSumReportActivity.class);
            // Only branchId is passed, under the key this panel's onCreate reads back.
            Bundle b = new Bundle();
            b.putString("branchId", branchId);
            intent.putExtras(b);
            startActivity(intent);
        } else {
            listener.doSearch(branchId);
        }
    }
}
