/*
 * Holds the state and dialogs shared by report condition panels: the selected branch, a start/end
 * date pair and a product category. Date panels call initDates, then bindDates on their inflated
 * view, then checkDates before searching. dateArguments packs the branch and dates under the same
 * keys initDates reads back, so one panel's result can seed another. Branch choice goes through
 * selectBranch, which updates branchId, calls the onBranchSelected hook and then the subclass's
 * setBranchText. Category panels call loadCategories once, then selectCategory and checkCategory.
 */
package com.lanvania.e3p.android.reports.fragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.lanvania.e3p.android.R;
import com.lanvania.e3p.android.common.application.BaseE3PService;
import com.lanvania.e3p.android.common.application.BestApplication;
import com.lanvania.e3p.android.common.vo.BranchItem;
import com.lanvania.e3p.android.reports.vo.ProductCategoryItem;
import com.lanvania.e3p.android.reports.vo.ProductCategoryItemList;
import com.lanvania.mobile.android.core.exception.ServiceException;
import com.lanvania.mobile.android.core.service.ServiceCallBackListener;
import com.lanvania.mobile.android.core.util.DateUtil;
import com.lanvania.mobile.android.core.vo.ResponseVO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public abstract class BaseCondition extends Fragment {

    protected BestApplication app;
    protected String branchId;
    /**
     * 按起止日期查询的面板用：initDates设值，bindDates显示并可选择，checkDates检查
     */
    protected Calendar pStart;
    protected Calendar pEnd;
    protected SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
    /**
     * 按商品类别查询的面板用：loadCategories取得列表后才有值，第一项为所有类别（ID 0）
     */
    protected ProductCategoryItem category;
    private List<ProductCategoryItem> categories = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = BestApplication.getInstance();
        // Requires a logged-in user. The branch starts as the user's own and may later be replaced
        // from arguments or from the branch dialog.
        branchId = app.getBestUser().getBranchID();
    }

    /**
     * Called after a branch is picked in selectBranch; implementations update their own branch
     * label.
     */
    abstract void setBranchText(String text);

    protected String getBranchName() {
        // Matches branchId against each branch's company ID. When the list is absent or nothing
        // matches, a fixed all-subsidiaries label is returned.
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
        // the click handler. Without a loaded branch list the dialog is empty.
        for (int i = 0; app.getBranchs() != null && i < app.getBranchs().size(); i++) {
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
        // Touching outside or pressing cancel closes the dialog without changing branchId.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // The position indexes the application's branch list directly, so that list must
                // not change while the dialog is open.
                BranchItem b = app.getBranchs().get(position);
                branchId = b.getCompanyID();
                // The hook runs before the label is updated, with branchId already set to the new
                // branch.
                onBranchSelected();
                setBranchText(b.getCompanyName());
                dialog.cancel();
            }
        });
    }

    /**
     * Empty hook for subclasses that need to react to a branch change.
     */
    void onBranchSelected() {
        //do nothing
    }

    /**
     * 列表选择对话框（dialog_simple）：点击一项交给listener，然后关闭对话框
     */
    protected void choose(int title, List<String> names,
                          final AdapterView.OnItemClickListener listener) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_simple, null);
        ListView listView = (ListView) view.findViewById(R.id.dialog_list);
        List<Map<String, ?>> list = new ArrayList<>();
        // Rows follow the order of names, so the position passed to listener indexes the caller's
        // source list. The null cancel listener still closes the dialog, as AlertDialog buttons do
        // by default.
        for (String name : names) {
            Map<String, String> map = new HashMap<>();
            map.put("name", name);
            list.add(map);
        }
        listView.setAdapter(new SimpleAdapter(getActivity(), list, R.layout.item_simple,
                new String[] { "name" }, new int[] { R.id.item_simple_name }));
        final AlertDialog dialog = new AlertDialog.Builder(getActivity()).setTitle(title)
                .setView(view).setNegativeButton(R.string.cancel, null).create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                listener.onItemClick(parent, view, position, id);
                dialog.cancel();
            }
        });
    }

    /**
     * 取商品类别列表（GetProductCategorys），txt显示所选类别；参数中有category时保持它。
     * 取不到列表时category仍为null
     */
    protected void loadCategories(final TextView txt) {
        // An argument category is read first, so a panel reopened from a result keeps its
        // selection while the list loads.
        if (getArguments() != null) {
            category = (ProductCategoryItem) getArguments().getSerializable("category");
        }
        if (category != null) {
            txt.setText(category.getCategoryName());
        }
        BaseE3PService service = new BaseE3PService(getActivity(),
                new TypeToken<ResponseVO<ProductCategoryItemList>>() {
                }.getType());
        service.setCallBack(new ServiceCallBackListener() {
            @Override
            public void onSuccess(ResponseVO response) {
                ProductCategoryItemList data = (ProductCategoryItemList) response.getData();
                if (data == null || data.getTable() == null) {
                    return;
                }
                // The list is rebuilt on each success: a synthetic all-categories entry with ID 0
                // comes first, then the server rows. Server row n therefore sits at position n+1.
                categories.clear();
                categories.add(new ProductCategoryItem(0, app.getString(R.string.all_catagory)));
                categories.addAll(data.getTable());
                // A category already chosen or passed in is kept; only an empty selection defaults
                // to the all-categories entry.
                if (category == null) {
                    category = categories.get(0);
                    txt.setText(category.getCategoryName());
                }
            }

            @Override
            public void onFailure(ServiceException e) {
            }
        });
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("Method", "GetProductCategorys"));
        params.add(new BasicNameValuePair("Param", "{}"));
        service.getData(params);
    }

    protected void selectCategory(final TextView txt) {
        List<String> names = new ArrayList<>();
        // Names are built in categories order, so the position from choose maps straight back to
        // the same item.
        for (ProductCategoryItem item : categories) {
            names.add(item.getCategoryName());
        }
        choose(R.string.title_product_catagory, names, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                category = categories.get(position);
                txt.setText(category.getCategoryName());
            }
        });
    }

    /**
     * 未取得商品类别时提示并返回false
     */
    protected boolean checkCategory() {
        if (category == null) {
            Toast.makeText(getActivity(), R.string.warn_product_catagory_null, Toast.LENGTH_SHORT).show();
        }
        return category != null;
    }

    /**
     * 起止日期默认为昨天所在月的1日至昨天；有参数时取参数中的branchId、start、end（即dateArguments的键）
     */
    protected void initDates() {
        pStart = Calendar.getInstance();
        pEnd = Calendar.getInstance();
        // Both are moved back a day before pStart is set to day 1, so the start uses yesterday's
        // month. On the first of a month both fall in the previous month: start on its first day,
        // end on its last. The time of day stays the current time.
        pEnd.add(Calendar.DAY_OF_MONTH, -1);
        pStart.add(Calendar.DAY_OF_MONTH, -1);
        pStart.set(Calendar.DAY_OF_MONTH, 1);
        // Arguments override all three values. Missing keys give the Bundle defaults: null for
        // branchId and 0 millis for the dates.
        if (getArguments() != null) {
            branchId = getArguments().getString("branchId");
            pStart.setTimeInMillis(getArguments().getLong("start"));
            pEnd.setTimeInMillis(getArguments().getLong("end"));
        }
    }

    /**
     * 在面板v的condition_start_date、condition_end_date显示起止日期，点condition_start_lay、
     * condition_end_lay选择日期
     */
    protected void bindDates(View v) {
        final TextView txtStart = (TextView) v.findViewById(R.id.condition_start_date);
        final TextView txtEnd = (TextView) v.findViewById(R.id.condition_end_date);
        // Dates are shown as yyyy-MM-dd; clicks edit pStart and pEnd in place through selectDate.
        txtStart.setText(format.format(pStart.getTime()));
        txtEnd.setText(format.format(pEnd.getTime()));
        v.findViewById(R.id.condition_start_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate(pStart, txtStart, R.string.selct_start_date);
            }
        });
        v.findViewById(R.id.condition_end_lay).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectDate(pEnd, txtEnd, R.string.selct_end_date);
            }
        });
    }

    /**
     * 只改日期的年月日，时刻不变
     */
    protected void selectDate(final Calendar date, final TextView txt, int title) {
        DatePickerDialog d = new DatePickerDialog(getActivity(),
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        // The picker's month is zero-based, like Calendar's. The passed Calendar
                        // is changed in place, so pStart or pEnd see the new date without
                        // reassignment.
                        date.set(year, month, day);
                        txt.setText(format.format(date.getTime()));
                    }
                }, date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        d.setTitle(title);
        d.show();
    }

    /**
     * 截止日期不能晚于今天，开始日期不能晚于截止日期；不符时提示并返回false
     */
    protected boolean checkDates() {
        // Zero means no warning, since resource IDs are never zero. Only the first failing check
        // is reported.
        int warn = 0;
        if (DateUtil.compareDate(Calendar.getInstance().getTime(), pEnd.getTime())) {
            warn = R.string.warn_end_cant_after_today;
        } else if (DateUtil.compareDate(pEnd.getTime(), pStart.getTime())) {
            warn = R.string.warn_start_cant_after_end;
        }
        if (warn != 0) {
            Toast.makeText(getActivity(), warn, Toast.LENGTH_SHORT).show();
        }
        return warn == 0;
    }

    /**
     * 结果界面的extras：branchId、start、end，子类再加自己的条件
     */
    protected Bundle dateArguments() {
        // The keys match what initDates reads, so passing these extras as arguments restores the
        // same branch and dates.
        Bundle b = new Bundle();
        b.putString("branchId", branchId);
        b.putLong("start", pStart.getTimeInMillis());
        b.putLong("end", pEnd.getTimeInMillis());
        return b;
    }
}
