/*
 * Shows a dialog that lists commodity names in a three-column grid. Tapping a name passes it to
 * CommoditySelectDialogListener.chooseCommodity and dismisses the dialog; the close icon only
 * dismisses. The builder-style methods return the dialog, so create, setCancelListener and setData
 * can be chained before show. onCreate sets the content view first, then binds the views, fills
 * the grid, wires the close icon and finally sets the window dim. Each later step relies on the
 * views found in bindView.
 */
package com.zenbenia.ui.widget.dialog.quote;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbenia.ui.R;
import com.zenbenia.ui.base.resource.EsCareEngine;
import com.zenbenia.ui.utils.EsSPHelper;
import com.zenbenia.ui.widget.icon.EsIconTextView;
import com.zenbenia.ui.widget.recyclerview.EsMaxHeightRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class EsCommoditySelectDialog extends Dialog implements View.OnClickListener {

    /**
     * One adapter serves the dialog's whole life; setData and initViewValue both feed it mData.
     */
    private final EsCommodityChooseAdapter mAdatper = new EsCommodityChooseAdapter();

    private final Context mContxt;
    /**
     * Starts empty, so the grid shows nothing when setData is never called.
     */
    private List<String> mData = new ArrayList<>();
    private CommoditySelectDialogListener mCancelListener;
    private final int columnCount = 3;//1行3个

    private EsMaxHeightRecyclerView mRv;

    private EsIconTextView mItvClose;

    public EsCommoditySelectDialog(@NonNull Context context) {
        super(context);
        this.mContxt = context;
    }

    public static EsCommoditySelectDialog create(Context context) {
        return new EsCommoditySelectDialog(context);
    }

    /**
     * Its chooseCommodity is called from the adapter's click handler without a null check, so set
     * it before the user can tap a name.
     */
    public EsCommoditySelectDialog setCancelListener(CommoditySelectDialogListener listener) {
        mCancelListener = listener;
        return this;
    }

    /**
     * Works before or after onCreate: the adapter is updated and notified now, and initViewValue
     * hands it mData again when the view is built.
     */
    public EsCommoditySelectDialog setData(List<String> data) {
        mData = data;
        mAdatper.setData(data);
        mAdatper.notifyDataSetChanged();
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.es_commodity_choose_dialog);
        bindView();
        initViewValue();
        bindOnClick();
        initDialogLayoutParams();
    }

    private void initDialogLayoutParams() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            // The dim behind the dialog is 0.2 when EsSPHelper.getTheme returns true and 0.6
            // otherwise.
            if(EsSPHelper.getTheme(getContext())) {
                //不透明度:0-1
                attributes.dimAmount = 0.2f;
            }else {
                //不透明度:0-1
                attributes.dimAmount = 0.6f;
            }

            window.setAttributes(attributes);
            // A colour value of 0 is fully transparent, so only the layout's own background and
            // the dim show.
            getWindow().setBackgroundDrawable(new ColorDrawable(0));//dim 遮罩层
        }
    }

    private void initViewValue() {
        GridLayoutManager gridLayoutManager
                = new GridLayoutManager(getContext(), columnCount);
        //垂直方向
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        mRv.setLayoutManager(gridLayoutManager);
        // setHasFixedSize tells RecyclerView that changes to its items do not change the list's
        // own size.
        mRv.setHasFixedSize(true);

        mAdatper.setData(mData);
        // Reports the tapped name first and then dismisses the dialog.
        mAdatper.setListener(commodity -> {
            mCancelListener.chooseCommodity(commodity);
            dismiss();
        });
        mRv.setAdapter(mAdatper);

    }

    private void bindOnClick(){
        mItvClose.setOnClickListener(this);
    }
    private void bindView() {

        mRv = findViewById(R.id.es_commodity_choose_rv);

        mItvClose = findViewById(R.id.es_commodity_choose_close);

        TextView tvHead = findViewById(R.id.es_commodity_choose_dialog_name);
        // The size from EsCareEngine is applied as a pixel value.
        tvHead.setTextSize(TypedValue.COMPLEX_UNIT_PX, EsCareEngine.getInstance().getDimenSize(R.dimen.x42));

    }


    @Override
    public void onClick(View view) {
        // Dismisses only when the clicked view has the close icon's id.
        if (view.getId() == mItvClose.getId()) {
            dismiss();
        }
    }

    public interface CommoditySelectDialogListener {
        void chooseCommodity(String commodity);
    }
}
