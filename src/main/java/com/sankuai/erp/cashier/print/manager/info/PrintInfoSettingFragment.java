/*
 * Fragment in a printer-add flow where the user picks a connection type, identifies the printer,
 * and chooses a brand and paper width before saving or applying the config. For network printers
 * the IP is typed into an edit field. For other types a printer is picked from a dialog and its
 * puid is shown in a text view. A PrintInfoSettingPresenter built from the base class's config and
 * printer type holds the state: this view reads its option lists and sends it type changes,
 * selections and the field values. It builds the final PrintConfigTO through buildConfig. A
 * combined watch on the two input fields keeps the Next button enabled only while the field for
 * the current type is non-empty.
 */
package com.sankuai.erp.cashier.print.manager.info;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding.view.RxView;
import com.jakewharton.rxbinding.widget.RxTextView;
import com.sankuai.erp.cashier.print.R;
import com.sankuai.erp.cashier.print.bean.PrintConfigTO;
import com.sankuai.erp.cashier.print.bean.PrinterItem;
import com.sankuai.erp.cashier.print.bean.SelectableItem;
import com.sankuai.erp.cashier.print.constant.PrinterTypeEnum;
import com.sankuai.erp.cashier.print.constant.PrinterWidthEnum;
import com.sankuai.erp.cashier.print.dialog.SelectPrintDialog;
import com.sankuai.erp.cashier.print.manager.adapter.PrintConnectionTypeAdapter;
import com.sankuai.erp.cashier.print.manager.fragment.AbsPrintAddFragment;
import com.sankuai.erp.cashier.print.util.ResourceUtil;
import com.sankuai.erp.cashier.print.widget.BottomDetectNestedScrollView;
import com.sankuai.erp.cashier.print.widget.PrintConfigSpinnerItem;
import com.sankuai.erp.core.bean.SearchPrintTO;
import com.sankuai.erp.platform.util.StatisticsUtil;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.widget.adapter.ItemAdapter;
import com.sankuai.erp.widget.view.SelectableAdapter;
import com.sankuai.erp.widget.view.SpinnerItemAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.subscriptions.CompositeSubscription;

/**
 * 打印设备信息设置fragment
 */

public class PrintInfoSettingFragment extends AbsPrintAddFragment implements PrintInfoContract.View2 {
	/**
	 * Created in initPresenter from the base config and type; every other method reads it, so it
	 * must exist before listeners are bound or data is loaded.
	 */
	private PrintInfoSettingPresenter mPresenter;

	@BindView(R.id.ns_container)
	BottomDetectNestedScrollView mScrollView;
	@BindView(R.id.btn_next)
	Button mBtNext;
	@BindView(R.id.btn_print_test)
	Button mBtPrintTest;
	@BindView(R.id.v_shadow)
	View mShadow;


	@BindView(R.id.print_rv_types)
	RecyclerView mRecyclerView;
	private List<SelectableItem<PrinterTypeEnum>> mTypeOptions;
	private PrintConnectionTypeAdapter<PrinterTypeEnum> mTypeAdapter;

	@BindView(R.id.ll_print_puid)
	LinearLayout mPrintPuidLayout;
	@BindView(R.id.tv_print_puid)
	TextView mTvPrintPiud;
	@BindView(R.id.tv_print_puid_input)
	TextView mTvPrintPuidInput;
	@BindView(R.id.et_print_puid_input)
	EditText mEtPrintPuidInput;
	@BindView(R.id.print_brand)
	PrintConfigSpinnerItem<String> mSvPrintBrand;

	@BindView(R.id.printer_width)
	PrintConfigSpinnerItem<PrinterWidthEnum>  mSvPrintWidth;


	private SelectPrintDialog mPrintDialog;

	/**
	 * Holds only the Next-button validity subscription, so releaseResources can clear it; the
	 * throttled click subscriptions are not added here.
	 */
	private CompositeSubscription mValidityDisposable = new CompositeSubscription();

	@Override
	protected int getLayoutResId() {
		return R.layout.print_fragment_info_setting;
	}

	@Override
	protected void initView() {
		super.initView();

		// The presenter comes first because bindListeners and loadData both read it; the type is
		// then re-applied through setPrinterType after the printer search.
		initPresenter();
		bindListeners();
		loadData();
		mPresenter.searchAllPrinters();
		mPresenter.setPrinterType(mPresenter.getPrinterType());
	}

	private void initPresenter() {
		PrintConfigTO config = getConfigOrDefault();
		PrinterTypeEnum type = getPrinterType();
		mPresenter = new PrintInfoSettingPresenter(this, config, type);
	}

	private void bindListeners() {
		// throttleFirst drops taps for two seconds after one passes, e.g. taps at 0s, 1.5s and
		// 2.5s print the test page at 0s and 2.5s only.
		RxView.clicks(mBtPrintTest).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				onPrintTestClicked();
			}
		});
		mBtNext.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onNextClicked();
			}
		});
		mScrollView.setOnBottomReachedListener(new BottomDetectNestedScrollView.OnBottomReachedListener() {
			@Override
			public void onBottomChanged(boolean isBottom) {
				// The shadow shows while more content lies below and hides once the scroll view
				// reaches its bottom.
				mShadow.setVisibility(isBottom ? View.GONE : View.VISIBLE);
			}
		});
		// Same two-second throttle as the test button; showPuidSelectDialog also returns early if
		// the dialog is already added.
		RxView.clicks(mPrintPuidLayout).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Action1<Void>() {
			@Override
			public void call(Void aVoid) {
				showPuidSelectDialog();
			}
		});

		/*
		 * 网络打印机需输入IP，其他类型需选择打印机后，下一步才能点击
		 */
		Subscription validityObservable = Observable.combineLatest(
				RxTextView.textChanges(mEtPrintPuidInput),
				RxTextView.textChanges(mTvPrintPuidInput),
				new Func2<CharSequence, CharSequence, Boolean>() {
					@Override
					public Boolean call(CharSequence onlineInput, CharSequence offlineInput) {
						// 由mPresenter.type决定取哪个值
						return checkInput(mPresenter.getPrinterType() == PrinterTypeEnum.NETWORK
								? onlineInput : offlineInput);
					}
					
					private boolean checkInput(CharSequence input) {
						// Only emptiness is checked, so any non-empty text, even one that is not
						// an IP, enables Next.
						return !TextUtils.isEmpty(input);
					}
				}
		).subscribe(new Action1<Boolean>() {
			@Override
			public void call(Boolean isValid) {
				onValidityChanged(isValid);
			}
			private void onValidityChanged(Boolean isValid) {
				mBtNext.setEnabled(isValid);
			}
		});
		mValidityDisposable.add(validityObservable);
	}

	private void loadData() {
		// 一般初始化数据
		mPresenter.initView();

		// 打印类型
		initTypeList();

		// 打印机品牌
		initBrandSpinner();

		// 打印机宽度
		initWidthSpinner();
	}

	@Override
	public void bindConfig(boolean isNetwork, PrintConfigTO config) {
		// With no config or no NSD id, the stored puid goes into the field matching the type; the
		// network field gets it without its port, e.g. "abc:123" becomes "abc".
		if (config == null || TextUtils.isEmpty(config.getNsdId())) {
			if (isNetwork) {
				mEtPrintPuidInput.setText(stripPort(config == null ? null : config.getPuid()));
			} else {
				mTvPrintPuidInput.setText(config == null ? "" : config.getPuid());
			}
		} else {
			// 通过NSD发现的打印机，IP不可编辑
			mEtPrintPuidInput.setEnabled(false);
			mEtPrintPuidInput.setText(stripPort(config.getNsdId()));
		}
		// A saved config makes Next commit through applyConfig in onNextClicked, so its label
		// becomes the confirm text.
		if (isConfigSaved()) {
			mBtNext.setText(R.string.print_confirm);
		}
		// Sets a number keyboard for the IP field.
		mEtPrintPuidInput.setRawInputType(InputType.TYPE_CLASS_NUMBER);
	}

	private void initTypeList() {
		// 打印类型选择
		mTypeOptions = mPresenter.getTypeOptions();
		// Maps each type to its label; any type outside the four cases gets an empty label.
		mTypeAdapter = new PrintConnectionTypeAdapter<PrinterTypeEnum>(getContext(), mTypeOptions) {
			@Override
			protected String getTypeName(PrinterTypeEnum type) {
				switch (type) {
					case USB: {
						return ResourceUtil.getStringById(R.string.print_connect_method_usb);
					}
					case INNER: {
						return ResourceUtil.getStringById(R.string.print_connect_method_inner);
					}
					case NETWORK: {
						return ResourceUtil.getStringById(R.string.print_connect_type_net);
					}
					case BLUETOOTH: {
						return ResourceUtil.getStringById(R.string.print_connect_type_bluetooth);
					}
					default: {
						return "";
					}
				}
			}
		};
		mTypeAdapter.setOnItemClickListener(new ItemAdapter.ItemClickListener() {
			@Override
			public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
				// Ignores clicks outside the list, such as a position of -1.
				if (mTypeOptions == null || position < 0 || position > mTypeOptions.size() -1 ) {
					return;
				}
				// Tapping the type already active does nothing, so the presenter is not told
				// again.
				if (mTypeOptions.get(position).getItem() == mPresenter.getPrinterType()) {
					return;
				}
				// Marks only the tapped item as selected, keeping the row single-choice; null
				// items are skipped.
				for (int i = 0; i < mTypeOptions.size(); i++) {
					SelectableItem item = mTypeOptions.get(i);
					if (item != null) {
						item.setSelected(i == position);
					}
				}
				mTypeAdapter.notifyDataSetChanged();
				mPresenter.setPrinterType(mTypeOptions.get(position).getItem());
			}

			@Override
			public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
				return false;
			}
		});
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
			@Override
			public boolean canScrollVertically() {
				return false;
			}
		});
		mRecyclerView.setAdapter(mTypeAdapter);
	}

	@Override
	public void updateConfigState(boolean isNetwork, PrintConfigTO config) {
		// Clearing the offline field on every type change makes the validity check see empty
		// input, so Next turns off for non-network types until a printer is picked.
		mTvPrintPuidInput.setText("");
		
		// Network without NSD id shows an editable IP field; other types show the tappable row
		// that opens the dialog; an NSD id shows the IP field but disabled.
		if (config == null || TextUtils.isEmpty(config.getNsdId())) {
			if (isNetwork) {
				// 在线标签特殊处理，IP输入格式
				mTvPrintPiud.setText("打印机IP");
				mEtPrintPuidInput.setHint("请输入IP地址");
				mEtPrintPuidInput.setVisibility(View.VISIBLE);
				mPrintPuidLayout.setVisibility(View.GONE);
			} else {
				mTvPrintPiud.setText(R.string.print_printer_puid);
				mEtPrintPuidInput.setHint("请选择");
				mEtPrintPuidInput.setVisibility(View.GONE);
				mPrintPuidLayout.setVisibility(View.VISIBLE);
			}
		} else {
			//ip形式
			mTvPrintPiud.setText("打印机IP");
			mEtPrintPuidInput.setHint("请输入IP地址");
			mEtPrintPuidInput.setVisibility(View.VISIBLE);
			mEtPrintPuidInput.setEnabled(false);
			mPrintPuidLayout.setVisibility(View.GONE);
		}
	}

	private void initBrandSpinner() {
		List<String> allBrands = mPresenter.getBrands();

		mSvPrintBrand.setSpinnerAdapter(new SpinnerItemAdapter<String>(getContext(), allBrands) {
			@Override
			public boolean isSameItem(String item1, String item2) {
				// A null item never matches, not even another null.
				return item1 != null && item2 != null && item1.equals(item2);
			}

			@Override
			public String getItemText(String item) {
				return item == null ? "" : item;
			}
		});
		String currentBrand = mPresenter.getBrandName();
		mSvPrintBrand.setCurrentSelected(currentBrand);
	}

	@Override
	public void showBrand(String brand) {
		// Does nothing when the spinner view is not bound.
		if (mSvPrintBrand != null) {
			mSvPrintBrand.setCurrentSelected(brand);
		}
	}

	private void initWidthSpinner() {
		List<PrinterWidthEnum> printerWidthEnums = mPresenter.getWidthOptions();
		mSvPrintWidth.setSpinnerAdapter(new SpinnerItemAdapter<PrinterWidthEnum>(getContext(), printerWidthEnums) {
			@Override
			public String getItemText(PrinterWidthEnum item) {
				return item == null ? "" : item.getName();
			}

			@Override
			public boolean isSameItem(PrinterWidthEnum item1, PrinterWidthEnum item2) {
				// As with brands, null never counts as the same width.
				return item1 != null && item2 != null && item1.equals(item2);
			}
		});
		PrinterWidthEnum currentWidth = mPresenter.getWidth();
		mSvPrintWidth.setCurrentSelected(currentWidth);
	}

	private void dismissPrintDialog() {
		if (mPrintDialog != null) {
			// Dismisses even after the host state is saved, as can happen during teardown.
			mPrintDialog.dismissAllowingStateLoss();
		}
	}

	private void showPuidSelectDialog() {
		// Runs a fresh search each time, then takes the presenter's current list for the dialog.
		mPresenter.searchAllPrinters();
		final List<PrinterItem> printerItems = mPresenter.getPrinterItems();
		// The dialog and its listener are created once and reused on later opens.
		if (mPrintDialog == null) {
			mPrintDialog = new SelectPrintDialog();
			mPrintDialog.setSelectListener(new SelectPrintDialog.OnPrinterSelectListener() {
				@Override
				public void onPrinterSelected(RecyclerView.ViewHolder holder, PrinterItem printerItem) {
					// Writing the puid into the offline field also fires the validity check,
					// enabling Next for non-network types.
					String puid = printerItem.getSearchPrint().getPuid();
					mTvPrintPuidInput.setText(puid);
					mPresenter.selectPuid(puid);
				}
			});
		}
		// Returns if the dialog is already showing, so it is not added twice.
		if (mPrintDialog.isAdded()) {
			return;
		}
		mPrintDialog.setPrinters(printerItems);
		mPrintDialog.showPrinterDialog(getFragmentManager());
	}

	@Override
	public void showPrinter(SearchPrintTO printer) {
		// Network printers fill the IP field without a port; others fill the puid text as is.
		if (mPresenter.getPrinterType() == PrinterTypeEnum.NETWORK) {
			mEtPrintPuidInput.setText(stripPort(printer.getPuid()));
		} else {
			mTvPrintPuidInput.setText(printer.getPuid());
		}
	}


	/**
	 * 去掉puid中的端口部分
	 */
	private String stripPort(String puid) {
		// Null or empty gives "", and only the text before the first colon is kept.
		if (TextUtils.isEmpty(puid)) {
			return "";
		}
		int idx = puid.indexOf(":");
		if (idx == -1) {
			return puid;
		}
		return puid.substring(0, idx);
	}

	@Override
	public void showWidthOptions(List<PrinterWidthEnum> widthOptions, PrinterWidthEnum selected) {
		if (mSvPrintWidth == null) {
			return;
		}
		// Without an adapter yet, the spinner is built from the presenter's own options and width,
		// so the arguments are not used on this path.
		SelectableAdapter<PrinterWidthEnum> adapter = mSvPrintWidth.getSpinnerAdapter();
		if (adapter == null) {
			initWidthSpinner();
			return;
		}

		adapter.setData(widthOptions);
		mSvPrintWidth.setCurrentSelected(selected);
	}

	@Override
	public String closeOtherDialogs() {
		// Returns the trimmed text of the offline puid field.
		return mTvPrintPuidInput.getText().toString().trim();
	}

	@Override
	protected void releaseResources() {
		dismissPrintDialog();
		// clear() unsubscribes the validity stream and leaves the container usable for new
		// subscriptions.
		mValidityDisposable.clear();
	}

	@Override
	public boolean isReadonly() {
		// Read-only state and the back button both follow isModeMulti, in opposite directions.
		return isModeMulti();
	}

	@Override
	public boolean isBackEnabled() {
		return !isModeMulti();
	}

	@Override
	public String getSubtitle() {
		return AppContext.getContext().getResources().getString(R.string.print_guide_assist_info);
	}

	@Override
	public PrintConfigTO getPrintConfig() {
		// Both fields are read whatever the type; the presenter decides which of puid and ip goes
		// into the config.
		String puid = mTvPrintPuidInput.getText().toString().trim();
		String ip = mEtPrintPuidInput.getText().toString().trim();
		String brand = mSvPrintBrand.getCurrentSelected();
		PrinterWidthEnum width = mSvPrintWidth.getCurrentSelected();
		return mPresenter.buildConfig(puid, ip, brand, width);
	}

	private void onNextClicked() {
		PrintConfigTO configTO = getPrintConfig();
		// A null from buildConfig stops the click with no feedback here.
		if (configTO == null) {
			return;
		}
		// A saved config is applied directly; otherwise the type is passed on, the config saved,
		// and the flow moves to the step named "printer_program_setting".
		if (isConfigSaved()) {
			applyConfig(configTO);
		} else {
			setPrinterType(mPresenter.getPrinterType());
			saveConfig(configTO);
			applyName("printer_program_setting");
		}
	}

	private void onPrintTestClicked() {
		// Sends a statistics event before asking the presenter to print the test page.
		StatisticsUtil.sendEvent(getPageInfoKey(), "c_ptvqwdiz", "b_eco_9n6mjlqr_mc");
		mPresenter.printTestPage();
	}
}
