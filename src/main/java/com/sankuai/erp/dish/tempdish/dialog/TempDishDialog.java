/*
 * Full-screen dialog that edits a DishEditor as a temporary dish: name, unit, count, price in fen,
 * kitchen printer and comment tags. Callers pass the dish with setData and then show the dialog;
 * onShow copies the dish into the fields, draws the printer section at once and starts a printer
 * load whose callback refreshes that section. Count and price change only through a number input
 * dialog and a keypad popup, each of which checks its range before storing the value. Save
 * validates the fields, writes them back into the same DishEditor, hands it to the listener and
 * dismisses. Dismissal resets the form, so the next showing starts from defaults.
 */
package com.sankuai.erp.dish.tempdish.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.sankuai.erp.common.http.ApiException;
import com.sankuai.erp.component.configcenter.ConfigCenter;
import com.sankuai.erp.dish.tempdish.R;
import com.sankuai.erp.dish.tempdish.api.ApiServiceRegistry;
import com.sankuai.erp.dish.tempdish.api.PrinterListLoader;
import com.sankuai.erp.dish.tempdish.utils.DecimalUtils;
import com.sankuai.erp.dish.tempdish.utils.KeyboardUtils;
import com.sankuai.erp.dish.tempdish.utils.NumberInputHelper;
import com.sankuai.erp.dish.tempdish.vo.PrinterVO;
import com.sankuai.erp.dish.tempdish.widgets.AppCompatSpinnerExt;
import com.sankuai.erp.dish.tempdish.widgets.CommonKeyBoardView;
import com.sankuai.erp.framework.business.export.bean.DishEditor;
import com.sankuai.erp.framework.enums.CommentTypeEnum;
import com.sankuai.erp.framework.service.ServiceLocator;
import com.sankuai.erp.framework.util.CollectionUtils;
import com.sankuai.erp.framework.util.CommentHelper;
import com.sankuai.erp.framework.util.MoneyUtils;
import com.sankuai.erp.framework.util.SLog;
import com.sankuai.erp.platform.component.log.Logger2;
import com.sankuai.erp.platform.util.ToastUtils;
import com.sankuai.erp.sdk.common.ErpCallback;
import com.sankuai.erp.sdk.config.AppContext;
import com.sankuai.erp.widget.dialog.NumberInputDialog;
import com.sankuai.erp.widget.tag.TagAdapter;
import com.sankuai.erp.widget.tag.TagContainer;
import com.sankuai.erp.widget.tag.TagItemView;
import com.sankuai.erp.widget.tag.TagUtils;

import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TempDishDialog extends Dialog implements DialogInterface.OnDismissListener, DialogInterface.OnShowListener, View.OnClickListener {
    private static final String TAG = "TempDishDialog";
    private static final String FULL_WIDTH_COMMA = "，";
    private static final String COMMA = ",";
    /**
     * Zero doubles as "no price entered": setPrice shows an empty field for it and validate
     * rejects it, so a zero price can never be saved.
     */
    private static final int NO_PRICE = 0;
    private EditText nameInput;
    private EditText unitInput;
    private TextView countView;
    private TextView priceView;
    private AppCompatSpinnerExt printerSpinner;
    private View printContainer;
    private TextView emptyHint;
    private ImageView printIndicator;
    private TagContainer commentContainer;
    private TextView saveButton;
    private DishEditor dish;
    private static final BigDecimal DEFAULT_COUNT = new BigDecimal(1);
    /**
     * Both limits are inclusive, because the checks reject only when compareTo returns 1;
     * MAX_PRICE is compared in yuan before conversion, so the highest storable price is 999900
     * fen.
     */
    private static final BigDecimal MAX_COUNT = new BigDecimal("2000");
    private static final BigDecimal MAX_PRICE = new BigDecimal("9999");
    /**
     * May be fractional; collectData marks the dish as weighed when it is.
     */
    private BigDecimal count = DEFAULT_COUNT;
    /**
     * Price in fen, shown as yuan through formatFenAsYuan and converted from keypad yuan by
     * multiplying by 100.
     */
    private int price = NO_PRICE;
    /**
     * Seeded from the dish in bindData, overwritten by updatePrinterSection and the spinner
     * listener, and cleared on dismiss; validate requires it only while the printer row is
     * visible.
     */
    private String printerId;
    private TempDishDialogListener listener;
    /**
     * A single list instance, refilled in place by the loader callback and cleared on dismiss;
     * each spinner adapter is built over this same list.
     */
    private List<PrinterVO> printers = new ArrayList<>();
    private List<TagItemView.TagData> commentItems;
    private TagAdapter commentAdapter;
    private DialogPrinterLoader printerLoader;

    /**
     * Holds the dialog only through a weak reference, so a pending printer request does not keep
     * the dialog reachable; every callback rechecks the reference and drops the result if the
     * dialog is gone.
     */
    private static class DialogPrinterLoader {
        private WeakReference<TempDishDialog> dialogRef;

        DialogPrinterLoader(TempDishDialog dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        private void fetch() {
            if (dialogRef == null || dialogRef.get() == null) {
                return;
            }
            // The loader is looked up in the registry on each fetch; the registry's static block
            // supplies DefaultPrinterListLoader.
            ApiServiceRegistry.getService(PrinterListLoader.class).load(new ErpCallback<List<PrinterVO>> () {
                @Override
                public void onSuccess(List<PrinterVO> model) {
                    handlePrinters(model);
                }

                public void handlePrinters(List<PrinterVO> printers) {
                    if (dialogRef == null) {
                        return;
                    }
                    TempDishDialog dialog = dialogRef.get();
                    if (dialog == null) {
                        return;
                    }
                    // Clears before adding, so repeated loads replace the list instead of
                    // duplicating printers.
                    dialog.printers.clear();
                    dialog.printers.addAll(printers);
                    // Rebuilding the section also reselects the dish's printer and resets
                    // printerId from the new list.
                    dialog.updatePrinterSection();
                    SLog.info(TAG, "[loadPrinterList]\n onSuccess:" + printers);
                }

                @Override
                public void onError(ApiException e) {
                    if (dialogRef == null) {
                        return;
                    }
                    TempDishDialog dialog = dialogRef.get();
                    if (dialog == null) {
                        return;
                    }
                    // The section is still redrawn on failure, keeping the empty hint visible when
                    // no printers are held.
                    dialog.updatePrinterSection();
                    SLog.info(TAG, "[loadPrinterList]\n onFailure:" + e.getMessage());
                }
            });
        }
    }

    public TempDishDialog(Context context) {
        super(context, R.style.TempDishBaseDialog);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The window is made to fill the screen with a fully transparent background, so only the
        // layout's own drawing is visible.
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dish_v2_temp_dish_add_dialog);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setAttributes(layoutParams);
        }
        setCanceledOnTouchOutside(true);
        // Show and dismiss events route back to this object: onShow binds the dish, onDismiss
        // resets the form.
        setOnDismissListener(this);
        setOnShowListener(this);
        initViews();
        // onShow runs only after onCreate, so the loader exists by the time bindData calls
        // loadPrinters.
        printerLoader = new DialogPrinterLoader(this);
    }

    @Override
    public void show() {
        // Exceptions thrown while showing are logged instead of propagated, so the caller never
        // sees a failure to display.
        try {
            super.show();
        } catch (Exception e) {
            Logger2.error(TAG, "调用 show 失败 ", e);
        }

    }

    private void initViews() {
        nameInput = findViewById(R.id.et_dish_name);
        priceView = findViewById(R.id.tv_price);
        priceView.setOnClickListener(this);
        unitInput = findViewById(R.id.et_dish_unit);
        commentContainer = findViewById(R.id.dish_comments);
        countView = findViewById(R.id.tv_count);
        countView.setOnClickListener(this);
        saveButton = findViewById(R.id.tv_save);
        saveButton.setOnClickListener(this);
        findViewById(R.id.iv_dialog_cancel).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        printerSpinner = findViewById(R.id.spinner_print);
        printContainer = findViewById(R.id.print_container);
        emptyHint = findViewById(R.id.tv_temp_dish_empty);
        printIndicator = findViewById(R.id.print_indicator_img);

        // rejects blank input at the start of the name
        InputFilter inputFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // An empty source means characters are being deleted; it passes through unchanged.
                if (source.length() == 0) {
                    return source;
                }
                // Only all-whitespace insertions at position 0 are dropped: typing a space into an
                // empty field inserts nothing, while "a b" is kept and spaces after existing text
                // are allowed.
                if (dstart == 0 && TextUtils.isEmpty(source.toString().trim())) {
                    return "";
                }

                return source;
            }
        };

        // The blank filter runs first, then LengthFilter caps the name at 20 characters.
        nameInput.setFilters(new InputFilter[] { inputFilter, new InputFilter.LengthFilter(20) });
    }

    @Override
    public void onShow(DialogInterface dialog) {
        bindData();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only printerId and the form fields are cleared; the dish and listener stay set, so
        // callers can pass new data with setData and show the dialog again.
        printerId = null;
        resetForm();
    }

    /**
     * Save edits this same instance in place and passes it to the listener, so the caller's object
     * carries the changes.
     */
    public TempDishDialog setData(@NonNull DishEditor dish) {
        this.dish = dish;
        return this;
    }

    public TempDishDialog setListener(TempDishDialogListener listener) {
        this.listener = listener;
        return this;
    }

    private void bindData() {
        // With no dish set, nothing is bound and the reset defaults stay on screen.
        if (dish == null) {
            return;
        }
        nameInput.setText(dish.getName());
        unitInput.setText(dish.getSpecs());
        setCount(dish.getCount());
        setPrice(dish.getPrice());
        printerId = dish.getPrinterId();
        // Draws the section with the printers currently held, which after a reset is empty, so the
        // empty hint shows until the load below responds.
        updatePrinterSection();
        loadPrinters();
        setupComments();
    }

    /**
     * Builds comment tags from the configured operation-dish comments. With no saved comment every
     * tag starts unselected and an empty tag is appended; otherwise TagUtils builds the tags from
     * the configured list and the dish's saved entries.
     */
    private void setupComments() {
        List<String> allComments = ServiceLocator.getBusinessConfigService()
                .getCommentMap(CommentTypeEnum.OPERATION_DISH);

        if (TextUtils.isEmpty(dish.getComment())) {
            commentItems = new ArrayList<>();
            if (!CollectionUtils.isEmpty(allComments)) {
                for (String item : allComments) {
                    TagItemView.TagData<String> tagData = new TagItemView.TagData<>();
                    tagData.setName(item);
                    tagData.setSelected(false);
                    commentItems.add(tagData);
                }
            }
            // An unnamed tag appended after the configured ones; only this branch adds it.
            TagItemView.TagData<String> customizeTag = new TagItemView.TagData<>();
            commentItems.add(customizeTag);
        } else {
            // Converts ASCII commas to full-width ones so either separator splits the saved text;
            // for example "a,b，c" yields the entries a, b and c.
            String dishComment = dish.getComment().replace(COMMA, FULL_WIDTH_COMMA);
            List<String> selectedComments = new ArrayList<>(Arrays.asList(dishComment.split(FULL_WIDTH_COMMA)));
            commentItems = TagUtils.createTagItems(allComments,  selectedComments);
        }

        commentAdapter = new TagAdapter(getContext(), 1);
        commentAdapter.setEditTagDelegate(new TagItemView.EditTagDelegate() {
                                              @Override
                                              public void onTagClicked(View tagView, TagItemView.TagData tagData) {
                                                  // Clicking a tag that is both clickable and custom
                                                  // stores its name through CommentHelper under the
                                                  // operation-dish comment type.
                                                  if (tagData.isClickable() && tagData.isCustom()) {
                                                      CommentHelper.saveComment(AppContext.getContext(),
                                                              CommentTypeEnum.OPERATION_DISH.getType(), tagData.getName());
                                                  }
                                              }

                                              @Override
                                              public String getHint() {
                                                  return TempDishDialog.this.getContext().getString(R.string.dish_custom_item_remark_title);
                                              }

                                              @Override
                                              public String getTitle() {
                                                  return TempDishDialog.this.getContext().getString(R.string.widget_please_input_reason);
                                              }

                                              @Override
                                              public String getDefaultText() {
                                                  return TempDishDialog.this.getContext().getString(R.string.dish_custom_item_remark_save_tip);
                                              }

                                              @Override
                                              public void onEditDialogShown() {
                                                  // The host hears onRemarkShow when the tag editor
                                                  // opens and onRemarkHide once a tag has been edited.
                                                  if (listener != null) {
                                                      listener.onRemarkShow();
                                                  }
                                              }

                                              @Override
                                              public void onTagEdited() {
                                                  if (listener != null) {
                                                      listener.onRemarkHide();
                                                  }
                                              }

                                              @Override
                                              public boolean shouldShowEditDialog() {
                                                  return true;
                                              }
                                          }

        );
        commentAdapter.setTags(commentItems);
        commentContainer.setAdapter(commentAdapter);
    }

    private void setCount(BigDecimal count) {
        // A null count falls back to 1; any other value is stored unchanged and displayed through
        // DecimalUtils.format.
        if (count == null) {
            count = new BigDecimal(1);
        }
        this.count = count;
        countView.setText(MessageFormat.format("{0}", DecimalUtils.format(count)));
    }

    private void setPrice(int price) {
        this.price = price;
        // For example 1250 is shown through formatFenAsYuan, while 0 leaves the field empty.
        priceView.setText(price == NO_PRICE ? "" : MoneyUtils.formatFenAsYuan(price));
    }

    private void resetForm() {
        setCount(DEFAULT_COUNT);
        setPrice(NO_PRICE);
        nameInput.setText(null);
        priceView.setText(null);
        // The unit is restored to the default unit string rather than cleared.
        unitInput.setText(getContext().getString(R.string.dish_unit_value));
        // Comment tags are left as they are here; the next bindData rebuilds them through
        // setupComments.
        printers.clear();
    }

    private void updatePrinterSection() {
        // Hiding the row for mandatory dishes also exempts them from the printer check in
        // validate, which applies only while the container is visible.
        if (dish != null && dish.isMandatoryDish()) {
            printContainer.setVisibility(View.GONE);
            return;
        }
        printContainer.setVisibility(View.VISIBLE);

        if (CollectionUtils.isEmpty(printers)) {
            emptyHint.setVisibility(View.VISIBLE);
            printerSpinner.setVisibility(View.GONE);
        } else {
            emptyHint.setVisibility(View.GONE);
            printerSpinner.setVisibility(View.VISIBLE);

            // Defaults to the first printer; if several printers match the dish's id, the last
            // match wins. For example, dish printer p2 in [p1, p2] gives index 1.
            int selectedItem = 0;
            for (int i = 0; i < printers.size(); i++) {
                PrinterVO printer = printers.get(i);
                if (dish != null && TextUtils.equals(printer.printerID, dish.getPrinterId())) {
                    selectedItem = i;
                }
            }
            ArrayAdapter<PrinterVO> printersAdapter = new ArrayAdapter<PrinterVO>(getContext(),
                    R.layout.dish_v2_temp_dish_printer_item, printers);
            printersAdapter.setDropDownViewResource(R.layout.dish_v2_temp_dish_printer_dropdonw_item);

            printerSpinner.setAdapter(printersAdapter);
            printerSpinner.setSelection(selectedItem, true);
            ViewCompat.setTranslationZ(printerSpinner, 0);
            ViewCompat.setElevation(printerSpinner, 0);

            // The selection listener is attached only after setSelection, so printerId is set
            // directly here; a dish whose printer is not in the list gets the first printer.
            printerId = printers.get(selectedItem).printerID;

            printerSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Ignores positions outside the current list, because the shared list is
                    // cleared and refilled in place.
                    if (CollectionUtils.isEmpty(printers) || position >= printers.size()) {
                        return;
                    }
                    PrinterVO printer = printers.get(position);
                    printerId = printer.printerID;
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });

            printerSpinner.setOnPopVisibilityChangedListener(new AppCompatSpinnerExt.OnPopVisibilityChangedListener() {
                @Override
                public void onPopVisibilityChanged(boolean show) {
                    // Flips the arrow icon up or down as the dropdown opens and closes, but only
                    // while the dialog is showing.
                    if(isShowing()){
                        if(show){
                            printIndicator.setImageResource(R.drawable.dish_v2_ic_jiantou_up);
                        }else {
                            printIndicator.setImageResource(R.drawable.dish_v2_ic_jiantou_down);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // These checks are separate ifs rather than else-ifs, but each view id matches at most one
        // of them.
        if (id == R.id.iv_dialog_cancel || id == R.id.tv_cancel) {
            dismiss();
        }
        if (id == R.id.tv_count) {
            showCountDialog();
        }
        if (id == R.id.tv_price) {
            // The soft keyboard is hidden before the price keypad popup opens.
            KeyboardUtils.hideKeyboard(nameInput);
            showPriceDialog();
        }
        if (id == R.id.tv_save) {
            // The listener runs only after validation has passed and the dish has been updated,
            // and before dismiss resets the form.
            if (validateAndSave()) {
                if (listener != null) {
                    listener.onSave(dish);
                }
                dismiss();
            }
        }
    }

    private boolean validateAndSave() {
        if (validate()) {
            collectData();
            return true;
        }
        return false;
    }

    /**
     * Checks required fields first, tinting the hint of each empty one and showing a single shared
     * toast. Only when all are filled does it check that the count is positive and then that no
     * dish with the trimmed name exists, stopping at the first failure.
     */
    private boolean validate() {
        boolean valid = true;
        String name = nameInput.getText().toString().trim();
        // The unit is checked untrimmed, whereas the name is trimmed before its empty check.
        String unit = unitInput.getText().toString();
        if (TextUtils.isEmpty(name)) {
            hintError(nameInput);
            valid = false;
        }
        if (TextUtils.isEmpty(unit)) {
            hintError(unitInput);
            valid = false;
        }
        // A zero price counts as missing; see NO_PRICE.
        if (price == NO_PRICE) {
            hintError(priceView);
            valid = false;
        }
        if (printContainer.getVisibility() == View.VISIBLE && TextUtils.isEmpty(printerId)) {
            hintError(emptyHint);
            valid = false;
        }
        if (!valid) {
            ToastUtils.show(this, R.string.dish_input_empty_tip);
            return valid;
        } else if (count.compareTo(BigDecimal.ZERO) <= 0) {
            valid = false;
            ToastUtils.show(this, R.string.temp_dish_count_can_not_zero);
            return valid;
        } else if (isDuplicate(name)) {
            valid = false;
            ToastUtils.show(this, R.string.dish_exit);
            return valid;
        }
        return valid;
    }

    private void collectData() {
        String name = nameInput.getText().toString().trim();
        String unit = unitInput.getText().toString();
        // A count with a fractional part marks the dish as weighed: 1.5 compares above its
        // intValue 1, so weight is true, while 2.00 equals 2, so weight is false.
        if (count.compareTo(new BigDecimal(count.intValue())) > 0) {
            dish.setCount(count);
            dish.setWeight(true);
        } else {
            dish.setCount(count);
            dish.setWeight(false);
        }
        dish.setName(name);
        dish.setSpecs(unit);
        dish.setPrice(price);
        dish.setPrinterId(printerId);
        // Selected tag names are joined with ASCII commas and the trailing comma is removed:
        // selecting A and B gives "A,B", and selecting none gives an empty string.
        StringBuilder buffer = new StringBuilder();
        for (TagItemView.TagData item : commentAdapter.getTags()) {
            if (item.isSelected()) {
                buffer.append(item.getName()).append(COMMA);
            }
        }
        if (buffer.length() > 0) {
            buffer.deleteCharAt(buffer.length() - 1);
        }
        dish.setComment(buffer.toString());
    }

    /**
     * 是否有重复的菜品 重复校验
     */
    private boolean isDuplicate(String name) {
        // The name passed in has already been trimmed by validate.
        return ConfigCenter.getDishConfigService().isExistSameDish(name);
    }

    private void hintError(TextView elem) {
        // Only the hint color changes, so the mark is visible only while the field is empty.
        elem.setHintTextColor(getContext().getResources().getColor(R.color.widgetBrandColor));
    }

    @SuppressLint("InflateParams")
    private void showPriceDialog() {
        // Parses the keypad text, rounds it to two decimals, rejects values above 9999 yuan and
        // otherwise stores the price in fen as a side effect; for example "12.345" rounds to 12.35
        // and is stored as 1235.
        NumberInputHelper.Validator validator = new NumberInputHelper.Validator() {
            @Override
            public boolean validate(String result) {
                try {
                    BigDecimal preResult = new BigDecimal(result).setScale(2, RoundingMode.HALF_UP);
                    if (preResult.compareTo(MAX_PRICE) == 1) {
                        ToastUtils.show(TempDishDialog.this, R.string.v2_temp_dish_max_price_large_than_9999);
                        return false;
                    }
                    // After rounding to two decimals the product is a whole number, so intValue
                    // drops no fraction.
                    preResult = preResult.multiply(new BigDecimal(100));
                    setPrice(preResult.intValue());
                } catch (NumberFormatException e) {
                    SLog.error(TAG, "[showChangePriceDialog] [onResult] result exception :" + e.getMessage());
                    return false;
                }
                return true;
            }
        };
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(getContext()).inflate(R.layout.dish_v2_temp_dish_change_price_layout, null);
        CommonKeyBoardView keyboardView = view.findViewById(R.id.input_num_view);
        keyboardView.setHasDecimalPoint(true);
        final NumberInputHelper helper = new NumberInputHelper();
        keyboardView.setOnKeyClickListener(new CommonKeyBoardView.OnKeyClickListener() {
            @Override
            public void onKeyClick(String key) {
                helper.inputWithValidator(priceView, key, validator);
                // Delete bypasses the validator, so the price follows the shortened text here.
                if ("delete".equals(key)) {
                    String text = priceView.getText().toString();
                    // An empty or invalid remainder resets the price to NO_PRICE, and a valid one
                    // is stored again by validate; for example deleting from "12.5" leaves "12.",
                    // which stores 1200.
                    if (text.isEmpty() || !validator.validate(text)) {
                        price = NO_PRICE;
                    }
                    // validate calls setPrice, which reformats the field, so the typed text is put
                    // back for further key presses to continue from.
                    priceView.setText(text);
                }
            }
        });
        // update and dismiss are wrapped so that exceptions they throw are logged instead of
        // propagated.
        PopupWindow popView = new PopupWindow(getContext()) {
            @Override
            public void update() {
                try {
                    super.update();
                } catch (Exception e) {
                    Logger2.error(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void update(int x, int y, int width, int height, boolean force) {
                try {
                    super.update(x, y, width, height, force);
                } catch (Exception e) {
                    Logger2.error(TAG, e.getMessage(), e);
                }
            }

            @Override
            public void dismiss() {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    Logger2.error(TAG, e.getMessage(), e);
                }
            }
        };
        popView.setContentView(view);
        popView.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popView.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable and touchable outside lets a tap outside the popup close the keypad.
        popView.setFocusable(true);
        popView.setOutsideTouchable(true);
        popView.setBackgroundDrawable(new ColorDrawable(0));
        // With clipping off, the popup may extend past the screen edges; it is anchored below the
        // price field and shifted left by the x14 dimension.
        popView.setClippingEnabled(false);
        popView.showAsDropDown(priceView, -getContext().getResources().getDimensionPixelOffset(R.dimen.x14), 0);
    }

    private void showCountDialog() {
        NumberInputDialog.NumberInputBuilder builder = new NumberInputDialog.NumberInputBuilder();
        // The dialog starts from the current count and accepts at most 7 characters with 2
        // decimals; confirm accepts only values above 0 and up to 2000.
        NumberInputDialog numberInputDialog = builder.setContext(getContext())
                .setRightText(getContext().getString(R.string.confirm))
                .setShowToggle(true).setShowLeftButton(false).setShowRightButton(true)
                .setHintText(getContext().getString(R.string.platform_dish_dialog_weight))
                .setDefaultValue(count.toPlainString())
                .setHasDecimalPoint(true)
                .setMaxInputLength(7)
                .setDecimalDigits(2)
                .setConfirmListener(new NumberInputDialog.ConfirmListener() {
                    @Override
                    public boolean onRightClick(String result) {
                        try {
                            // This local shadows the field, and only a value passing both checks
                            // reaches setCount.
                            BigDecimal count = new BigDecimal(result);
                            if (count.compareTo(BigDecimal.ZERO) <= 0) {
                                ToastUtils.show(TempDishDialog.this, R.string.dish_count_can_not_zero);
                                return false;
                            } else if (count.compareTo(MAX_COUNT) == 1) {
                                ToastUtils.show(TempDishDialog.this, R.string.v2_dish_count_can_not_large_than_2k);
                                return false;
                            } else {
                                setCount(count);
                            }
                        } catch (Exception e) {
                            // After a parse failure the method still returns true, so the dialog
                            // closes with the count unchanged.
                            SLog.error(TAG, "[showChangeCountDialog] [onResult] result exception :" + e.getMessage());
                        }
                        return true;
                    }

                    @Override
                    public boolean onLeftClick(String result) {
                        return true;
                    }
                })
                .build();
        numberInputDialog.show();
    }

    private void loadPrinters() {
        // Each call issues a new request; bindData calls it on every showing.
        printerLoader.fetch();
    }

    /**
     * Host callbacks: onRemarkShow and onRemarkHide bracket the custom comment editor, and onSave
     * receives the DishEditor given to setData, already updated.
     */
    public interface TempDishDialogListener {
        void onRemarkShow();

        void onRemarkHide();

        /**
         * 保存菜品信息
         * @param result 菜品信息
         */
        void onSave(DishEditor result);
    }
}
