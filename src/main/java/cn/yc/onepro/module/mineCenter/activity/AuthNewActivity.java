/*
 * Runs a real-name verification screen. The user captures or picks three images (ID card front, ID
 * card back and bank card), uploads each one, lets OCR fill the form, chooses the account's region
 * and head and branch bank, and submits everything through the presenter. An image moves from a
 * tap listener, which sets tempFile and the isFront tag, to uploadHeadImage's camera or gallery
 * chooser, then onActivityResult, the presenter's compress step, onSuccessCom's multipart build,
 * the presenter upload, and finally onSuccessUpload, which stores the server path and starts OCR.
 * Region data arrives through three chained presenter calls that refill the options lists the
 * wheel picker reads, and the region picker and the bank list share the one wordDialog field.
 * Submitting needs both ID uploads to have succeeded, and onRefreshSuccess marks the cached user
 * as verified and closes the screen.
 */
package cn.yc.onepro.module.mineCenter.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.renneno.sbaselib.base.BaseResponse;
import cn.renneno.sbaselib.utils.FileUtil;
import cn.renneno.sbaselib.utils.GlideUtils;
import cn.renneno.sbaselib.utils.ToastUtil;
import cn.renneno.sbaselib.widget.KeyboardHelper;
import cn.yc.onepro.R;
import cn.yc.onepro.base.SunBaseActivity;
import cn.yc.onepro.bean.CityBean;
import cn.yc.onepro.bean.OcrBean;
import cn.yc.onepro.bean.UploadBean;
import cn.yc.onepro.bean.UserBaseBean;
import cn.yc.onepro.contact.PermissionUtils;
import cn.yc.onepro.dragger.component.ActivityComponent;
import cn.yc.onepro.manager.UserBaseManager;
import cn.yc.onepro.module.mineCenter.adapter.BaseHolder;
import cn.yc.onepro.module.mineCenter.adapter.BaseRecyclerViewAdapter;
import cn.yc.onepro.module.mineCenter.adapter.MerchantFenHangAdapter;
import cn.yc.onepro.module.mineCenter.adapter.MerchantZongHangAdapter;
import cn.yc.onepro.module.mineCenter.mvp.AuthContacts;
import cn.yc.onepro.module.mineCenter.mvp.AuthPresenter;
import cn.yc.onepro.staticManager.UploadManager;
import cn.yc.onepro.utils.BitmapUtils;
import cn.yc.onepro.utils.Utils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.orhanobut.dialogplus.DialogPlus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import org.jetbrains.annotations.NotNull;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * The onSuccess and onFail overrides below are the AuthContacts.IView callbacks through which
 * mPresenter reports results; mPresenter is the base class's field, filled during initInject.
 */
@Route(path = "/sun4/mine/set/auth")
public class AuthNewActivity extends SunBaseActivity<AuthPresenter> implements AuthContacts.IView {


    @BindView(R.id.authNameEt)
    EditText authNameEt;
    @BindView(R.id.authIdCardEt)
    EditText authIdCardEt;
    @BindView(R.id.authIdCardFront)
    ImageView authIdCardFront;
    @BindView(R.id.authIdCardVerso)
    ImageView authIdCardVerso;
    /**
     * Bank card image; tapping it starts the bank card capture, whose upload and OCR tag is 4.
     */
    @BindView(R.id.tv_Yh)
    ImageView authtYh;
    @BindView(R.id.authCommitBtn)
    Button authCommitBtn;
    @BindView(R.id.scrollView)
    ScrollView scrollView;
    @BindView(R.id.et_bank_card_number)
    EditText et_bank_card_number;//银行卡号
    @BindView(R.id.et_endDate)
    EditText authendDate;//有效期
    @BindView(R.id.et_phone)
    EditText et_phone;//预留手机号
    /**
     * Shows the chosen province, city and district names joined with no separator.
     */
    @BindView(R.id.tv_yin_city)
    TextView tv_yin_city;//开户地
    /**
     * Shows the chosen head bank's name; the branch button treats empty text here as "no head bank
     * chosen yet".
     */
    @BindView(R.id.tv_zonghang)
    TextView tv_zonghang;
    @BindView(R.id.tv_fenhang)
    TextView tv_fenhang;//银行支行
    /**
     * Taken from the base class when the instance is built, and used only by initInject.
     */
    private ActivityComponent activityComponent = getActivityComponent();

    private KeyboardHelper keyboardHelper; //手机键盘输入助手
    private int bottomHeight = 0;
    /**
     * Camera output target, replaced by each image tap before the chooser opens; onActivityResult
     * also falls back to it when a result carries no Uri.
     */
    private File tempFile;
    private String filePath;//文件路径
    private String path = "";
    /**
     * These three region fields hold names, not codes. bankProvince stays null until the province
     * wheel settles or the picker is submitted, and the branch request is blocked while it is
     * null.
     */
    private String bankProvince;//卡的开户省
    private String bankCity;//卡的开户市
    private String bankDistrict;//卡的开户区
    /**
     * One dialog reference shared by the region picker and the bank list; each opener dismisses
     * the previous dialog before replacing it.
     */
    private Dialog wordDialog;
    /**
     * Kept as fields so onSuccessCityTwo and onSuccessCityThree can rebind these wheels when async
     * results arrive after showPicker built them.
     */
    private WheelView wheelviewTwo;//地市
    private WheelView wheelviewThree;//县区
    private String bankAccountName = null;
    /**
     * 省 集合M
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    /**
     * 省编码集合
     */
    private ArrayList<String> options1ItemsCode = new ArrayList<>();
    /**
     * 地市 集合M
     */
    private ArrayList<String> options2Items = new ArrayList<>();
    private ArrayList<String> options2ItemsCode = new ArrayList<>();
    /**
     * 县区 集合M
     */
    private ArrayList<String> options3Items = new ArrayList<>();
    private ArrayList<String> options3ItemsCode = new ArrayList<>();
    private MerchantZongHangAdapter zongHangAdapter;
    private MerchantFenHangAdapter fenHangAdapter;
    /**
     * Set when an item is picked in the bank list (bank_id in head mode, branch_bank_id in branch
     * mode) and sent unchanged on submit.
     */
    private String bank_id;
    private String branch_bank_id;
    /**
     * Backing list of the bank dialog in both head and branch mode; item clicks index into it, so
     * it must hold the same items the adapter currently shows.
     */
    private List<OcrBean> list_zonghang = new ArrayList<>();//银行
    private WheelAdapter adapter2, adapter3;
    /**
     * Taken from the chosen head bank and sent with the branch request; line_num comes from the
     * chosen branch and goes into the submit map.
     */
    private String bank_symbol;
    private String line_num;

    @Override
    protected int getLayoutId() {
        return R.layout.auth_commit_activity;
    }

    @Override
    protected void initInject() {
        activityComponent.inject(this);
    }


    private Boolean isPhoto = true;//拍照还是相册
    /**
     * Upload tag of the image being captured: 1 front, 2 back, 4 bank card. onActivityResult reads
     * it from this field, so it always reflects the most recent tap.
     */
    private int isFront = 1;//身份证正面、反面还是银行卡
    /**
     * Filled only by the back-side OCR; until then both are null and go into the submit map as
     * null.
     */
    private String card_valid_sdate;
    private String card_valid_edate;

    @Override
    protected void initViews() {
        super.initViews();
        //实例化对象
        keyboardHelper = new KeyboardHelper(this);
        keyboardHelper.onCreate();
        HashMap<String, String> map = new HashMap<>();
        map.put("parent_code", "0");
        // Provinces are requested at start with "0" as the root parent code, so showPicker, which
        // does nothing while the province list is empty, usually has data by the time the user
        // taps the region field.
        mPresenter.getCity(map, 1);
        setOnclick();
    }

    /**
     * 设置onclick监听事件
     */
    @AfterPermissionGranted(100)
    private void setOnclick() {
        // Each image tap checks the photo permissions first. With them it fixes the camera target
        // file and the upload tag, then opens the chooser. Without them it only requests them
        // under code 100, the same code the method's annotation names, and the user has to tap
        // again after granting.
        authIdCardFront.setOnClickListener(v -> {
            if (EasyPermissions.hasPermissions(mContext, PermissionUtils.PHOTO_PER)) {
                // Each of the three images gets its own cache file name, so capturing one image
                // does not write over another's file.
                tempFile = new File(AuthNewActivity.this.getExternalCacheDir(), "front.png");
                isFront = 1;
                uploadHeadImage(1);
            } else {
                EasyPermissions.requestPermissions(AuthNewActivity.this,
                        getString(R.string.permission_call_all), 100,
                        PermissionUtils.PHOTO_PER);
            }
        });
        authIdCardVerso.setOnClickListener(v -> {
            if (EasyPermissions.hasPermissions(mContext, PermissionUtils.PHOTO_PER)) {
                tempFile = new File(AuthNewActivity.this.getExternalCacheDir(), "verso.png");
                isFront = 2;
                uploadHeadImage(2);
            } else {
                EasyPermissions.requestPermissions(AuthNewActivity.this,
                        getString(R.string.permission_call_all), 100,
                        PermissionUtils.PHOTO_PER);
            }
        });
        authtYh.setOnClickListener(v -> {
            if (EasyPermissions.hasPermissions(mContext, PermissionUtils.PHOTO_PER)) {
                tempFile = new File(AuthNewActivity.this.getExternalCacheDir(), "yhk.png");
                // The bank card uses 4 as its upload tag but 3 as the chooser selector;
                // uploadHeadImage sends any selector other than 1 or 2 to REQUEST_YH.
                isFront = 4;
                uploadHeadImage(3);
            } else {
                EasyPermissions.requestPermissions(AuthNewActivity.this,
                        getString(R.string.permission_call_all), 100,
                        PermissionUtils.PHOTO_PER);
            }
        });
        tv_yin_city.setOnClickListener(view -> showPicker());
        // The head-bank list request carries no parameters; its result opens the bank dialog in
        // head mode through onSuccessZonghang.
        tv_zonghang.setOnClickListener(view -> {//总行
            HashMap<String, String> map = new HashMap<>();
            mPresenter.getZonghang(map);
        });
        tv_fenhang.setOnClickListener(view -> {//支行
            // A branch list needs a head bank and then a region. The request sends province and
            // city names from the picker, not codes, plus the head bank's bank_symbol.
            if (tv_zonghang.getText().toString().equals("") || tv_zonghang.getText().toString() == null) {
                Toast.makeText(AuthNewActivity.this, "请先选择总行", Toast.LENGTH_LONG).show();
            } else if (bankProvince == null) {
                Toast.makeText(AuthNewActivity.this, "请先选择地区", Toast.LENGTH_LONG).show();
            } else {
                HashMap<String, String> map = new HashMap<>();
                map.put("bank_prov", bankProvince);
                map.put("bank_city", bankCity);
                map.put("bank_symbol", bank_symbol);
                mPresenter.getFenhang(map);
            }
        });
        // Checks run in this order: front upload, back upload, name, ID number, phone, branch, and
        // the first failure shows a toast and stops. Bank card number, validity dates and ids are
        // not checked and may reach the map empty or null.
        authCommitBtn.setOnClickListener(v -> {
            if (TextUtils.isEmpty(urlFont)) {
                showToast(R.string.toast_upload_font);
                return;
            }
            if (TextUtils.isEmpty(urlEnd)) {
                showToast(R.string.toast_upload_end);
                return;
            }

            // Kept in a field rather than a local because onRefreshSuccess saves it as the user's
            // real name.
            authName = authNameEt.getText().toString().trim();
            String idCard = authIdCardEt.getText().toString().trim();

            if (TextUtils.isEmpty(authName)) {
                showToast(R.string.toast_id_name);
                return;
            }
            if (TextUtils.isEmpty(idCard)) {
                showToast(R.string.toast_id_card);
                return;
            }
            if (TextUtils.isEmpty(et_phone.getText().toString())) {
                showToast(R.string.toast_phone_add_bank);
                return;
            }
            if (TextUtils.isEmpty(tv_fenhang.getText().toString())) {
                showToast(R.string.toast_pl_select_branch);
                return;
            }

            // The progress dialog opened here is closed by onRefreshSuccess.
            showDialog();
            HashMap<String, String> map = new HashMap<>();
            // These are server file paths from the upload responses, not local paths.
            map.put("id_card_positive", urlFont);
            map.put("id_card_negative", urlEnd);
            map.put("real_name", Utils.isEmptySetValue(authName));
            map.put("id_card", idCard);
            map.put("card_valid_sdate", card_valid_sdate);//有效期起始时间
            map.put("card_valid_edate", card_valid_edate);//有效期结束时间
            map.put("branch_bank_id", branch_bank_id);//分行支行ID
            map.put("bank_id", bank_id);
            // Sends the card number as typed, or as filled in by the bank card OCR.
            map.put("bank_code", et_bank_card_number.getText().toString());
            map.put("phone", et_phone.getText().toString());
            map.put("branch_bank", tv_fenhang.getText().toString());//分行支行
            map.put("line_num", line_num);//联行号
            // bankDistrict may be "" when itemAt found no district, or null if the region was
            // never picked or scrolled.
            map.put("bank_prov", bankProvince);
            map.put("bank_city", bankCity);
            map.put("bank_area", bankDistrict);
            mPresenter.auth(map);

        });
    }

    /**
     * 选择拍照或从相册选取图片
     */

    private void uploadHeadImage(int isfont) {
        // Builds three rows (take photo, pick from album, cancel) through a SimpleAdapter in a
        // bottom DialogPlus. Position 0 opens the camera, 1 opens the gallery, and 2 only closes
        // the dialog. The isfont selector chooses the request code: 1 gives REQUEST_CODE, 2 gives
        // REQUEST_CODEBACK, and any other value gives REQUEST_YH.
        final String[] items = new String[]{"拍照", "从相册中选取", "取消"};
        List<Map<String, String>> list = new ArrayList<>();
        for (int i = 0; i < items.length; i++) {
            Map<String, String> hashMap = new HashMap<>();
            hashMap.put("name", items[i]);
            list.add(hashMap);
        }
        //创建一个SimpleAdapter
        SimpleAdapter adapter = new SimpleAdapter(this, list,
                R.layout.simple_text_list_item, new String[]{"name"},
                new int[]{R.id.simple_text_name});
        DialogPlus.newDialog(this)
                .setAdapter(adapter)
                .setGravity(Gravity.BOTTOM)
                .setOnItemClickListener((dialog, item, view, position) -> {
                    // Closes the sheet first so it goes away whichever row was picked, including
                    // cancel.
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    switch (position) {
                        case 0: // 拍照
                        {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                Uri contentUri = FileProvider.getUriForFile(AuthNewActivity.this, AuthNewActivity.this.getApplicationContext().getPackageName() + ".fileprovider", tempFile);
                                // The camera writes the photo to tempFile and may return no data,
                                // which is why onActivityResult falls back to tempFile.
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, contentUri);
                                if (isfont == 1) {
                                    startActivityForResult(intent, REQUEST_CODE);
                                } else if (isfont == 2) {
                                    startActivityForResult(intent, REQUEST_CODEBACK);
                                } else {
                                    startActivityForResult(intent, REQUEST_YH);
                                }

                            } else {
                                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
                                if (isfont == 1) {
                                    startActivityForResult(intent, REQUEST_CODE);
                                } else if (isfont == 2) {
                                    startActivityForResult(intent, REQUEST_CODEBACK);
                                } else {
                                    startActivityForResult(intent, REQUEST_YH);
                                }
                            }
                            break;
                        }
                        case 1: // 从相册中选取
                            // ACTION_PICK returns the chosen image's content Uri in the result
                            // Intent. Front and back wrap the pick in a titled chooser, while the
                            // bank card starts the pick directly.
                            Intent intent = new Intent(Intent.ACTION_PICK,
                                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                            if (isfont == 1) {
                                startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_CODE);
                            } else if (isfont == 2) {
                                startActivityForResult(Intent.createChooser(intent, "请选择图片"), REQUEST_CODEBACK);
                            } else {
                                startActivityForResult(intent, REQUEST_YH);
                            }
                            break;
                        default:
                            break;
                    }
                })
                .create()
                .show();
    }

    /**
     * Each image slot has its own request code, so onActivityResult can tell which preview and
     * file field a result belongs to.
     */
    public int REQUEST_CODE = 1001;

    public int REQUEST_CODEBACK = 1002;
    public int REQUEST_YH = 1004;
    private String image1;
    private String image2;
    private String image4;
    /**
     * Local file of the latest image for each slot, built from the resolved Uri and passed to the
     * presenter's compress step.
     */
    private File imageFile1 = null;
    private File imageFile2 = null;
    private File imageFile4 = null;

    /**
     * 获取调用相册、相机传回来的图片路径
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled camera, match no branch, so the
        // previous preview and upload path stay in place.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            Uri uri;
            // Gallery results carry the Uri in the Intent. A camera given EXTRA_OUTPUT may return
            // a null Intent, in which case the photo is in tempFile. A non-null Intent with no Uri
            // is treated the same way.
            if (data != null) {
                uri = data.getData();
                if (uri == null) {
                    uri = Uri.fromFile(tempFile);
                }
            } else {
                uri = Uri.fromFile(tempFile);
            }
            // FileUtil turns the Uri into a filesystem path. Glide shows this local file at once,
            // and onSuccessUpload later reloads the server URL into the same view.
            imageFile1 = new File(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri));
            Glide.with(this).load(imageFile1)
                    .placeholder(R.drawable.ic_auth_right)
                    .dontAnimate()
                    .into(authIdCardFront);
            BitmapUtils.bitmapToBase64(compressBitmap(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri)));
            // The tag comes from the isFront field, not from requestCode, and travels through
            // compression and upload so onSuccessUpload can route the response.
            mPresenter.onCompress(imageFile1, isFront);
        }
        // Back side: the Uri is resolved the same way as for the front, and the image goes to
        // authIdCardVerso and imageFile2.
        if (requestCode == REQUEST_CODEBACK && resultCode == Activity.RESULT_OK) {
            Uri uri;
            if (data != null) {
                uri = data.getData();
                if (uri == null) {
                    uri = Uri.fromFile(tempFile);
                }
            } else {
                uri = Uri.fromFile(tempFile);
            }
            imageFile2 = new File(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri));
            Glide.with(this).load(imageFile2)
                    .placeholder(R.drawable.ic_auth_right)
                    .dontAnimate()
                    .into(authIdCardVerso);
            BitmapUtils.bitmapToBase64(compressBitmap(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri)));
            mPresenter.onCompress(imageFile2, isFront);
        }
        // Bank card: the Uri is resolved the same way, with its own placeholder and the authtYh
        // view.
        if (requestCode == REQUEST_YH && resultCode == Activity.RESULT_OK) {
            Uri uri;
            if (data != null) {
                uri = data.getData();
                if (uri == null) {
                    uri = Uri.fromFile(tempFile);
                }
            } else {
                uri = Uri.fromFile(tempFile);
            }
            imageFile4 = new File(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri));
            Glide.with(this).load(imageFile4)
                    .placeholder(R.drawable.ka)
                    .dontAnimate()
                    .into(authtYh);
            BitmapUtils.bitmapToBase64(compressBitmap(FileUtil.getRealFilePathFromUri(getApplicationContext(), uri)));
            mPresenter.onCompress(imageFile4, isFront);
        }

    }

    /**
     * Two-pass decode that scales the image down so neither side is much beyond 480 px. The first
     * pass reads only the size, and the second decodes with a whole-number sample size.
     */
    private Bitmap compressBitmap(String path) {
        Bitmap bm;
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // 压缩图片
        opt.inJustDecodeBounds = true;
        // 设置大小
        int ww = 480;
        int hh = 480;
        // With inJustDecodeBounds set, decodeFile allocates no pixels and returns null; it only
        // fills outWidth and outHeight.
        bm = BitmapFactory.decodeFile(path, opt);
        opt.inJustDecodeBounds = false;
        float w = opt.outWidth;
        float h = opt.outHeight;
        int wSize = 1;// wSize=1表示不缩放
        if (w > ww) {// 如果宽度大的话根据宽度固定大小缩放
            wSize = (int) Math.ceil(w / ww);
        }
        int hSize = 1;// hSize=1表示不缩放
        if (h > hh) {// 如果高度大的话根据高度固定大小缩放
            hSize = (int) Math.ceil(h / hh);
        }
        // Takes the larger factor so both sides fit. Example: for 1920x1080, ceil(1920/480)=4 and
        // ceil(1080/480)=3, so inSampleSize is 4 and the decode is about 480x270. A 400x300 image
        // keeps factor 1.
        if (wSize > 1 || hSize > 1) {
            if (wSize > hSize) {
                opt.inSampleSize = wSize;
            } else {
                opt.inSampleSize = hSize;
            }
        } else {
            opt.inSampleSize = 1;
        }
        // BitmapFactory returns null here if the file cannot be decoded.
        bm = BitmapFactory.decodeFile(path, opt);
        return bm;
    }

    /**
     * Presenter callback after compression succeeds. It builds a multipart form with a "type"
     * field of "order" and a "file" part named after the file, then uploads the parts with the
     * same tag.
     */
    @Override
    public void onSuccessCom(File file, int isFront) {
        // This progress dialog stays open until onSuccessUpload or onFailUpload dismisses it.
        showDialog();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .addFormDataPart("type", "order")
                .setType(MultipartBody.FORM);
        //将文件转换
        RequestBody imageBody = RequestBody.create(MediaType.parse("image/jpg"), file);
        builder.addFormDataPart("file", file.getName(), imageBody);
        mPresenter.upload(builder.build().parts(), isFront);
    }

    /**
     * Empty until the matching upload succeeds; the submit button refuses to send while urlFont or
     * urlEnd is still empty.
     */
    private String urlFont = "";
    private String urlEnd = "";
    private String urlYh = "";
    private String authName = "";


    /**
     * Routes the response by tag 1, 2 or 4, and a response with any other tag does nothing. Each
     * branch stores file_path for submit and OCR, shows file_url, and runs OCR through a new
     * UploadManager with the same tag. The OCR callbacks dismiss the dialog again whether OCR
     * succeeds or fails.
     */
    @Override
    public void onSuccessUpload(BaseResponse<UploadBean> response, int isFront) {
        dismissDialog();
        if (isFront == 1) {
            urlFont = response.getData().file_path;
            GlideUtils.loadImage(mContext, response.getData().file_url, authIdCardFront);
            UploadManager uploadManager = new UploadManager();
            uploadManager.setContext(mContext);
            uploadManager.getOrc(urlFont, 1, new UploadManager.OcrCallBack() {
                @Override
                public void onOcrSuccess(@NotNull OcrBean bean, int type) {
                    dismissDialog();
                    if (bean != null) {
                        // Front OCR fills the name and ID number fields; submit reads the fields
                        // themselves, so the user's edits take effect.
                        authNameEt.setText(Utils.isEmptySetValue(bean.name));
                        authIdCardEt.setText(Utils.isEmptySetValue(bean.number));
                    }
                }

                @Override
                public void onOcrFailed(@NotNull String msg) {
                    dismissDialog();
                }
            });
        } else if (isFront == 2) {
            urlEnd = response.getData().file_path;
            GlideUtils.loadImage(mContext, response.getData().file_url, authIdCardVerso);
            UploadManager uploadManager = new UploadManager();
            uploadManager.setContext(mContext);
            uploadManager.getOrc(urlEnd, 2, new UploadManager.OcrCallBack() {
                @Override
                public void onOcrSuccess(@NotNull OcrBean bean, int type) {
                    dismissDialog();
                    if (bean != null) {
                        // Back OCR stores both dates for the submit map and shows them joined by
                        // "-".
                        card_valid_sdate = Utils.isEmptySetValue(bean.start_date);
                        card_valid_edate = Utils.isEmptySetValue(bean.end_date);
                        authendDate.setText(card_valid_sdate + "-" + card_valid_edate);
                    }
                }

                @Override
                public void onOcrFailed(@NotNull String msg) {
                    dismissDialog();
                }
            });

        } else if (isFront == 4) {
            urlYh = response.getData().file_path;
            GlideUtils.loadImage(mContext, response.getData().file_url, authtYh);
            UploadManager uploadManager = new UploadManager();
            uploadManager.setContext(mContext);
            uploadManager.getOrc(urlYh, 4, new UploadManager.OcrCallBack() {
                @Override
                public void onOcrSuccess(@NotNull OcrBean bean, int type) {
                    dismissDialog();
                    if (bean != null) {
                        // Bank card OCR fills the card number field.
                        et_bank_card_number.setText(Utils.isEmptySetValue(bean.card_number));
                        bankAccountName = Utils.isEmptySetValue(bean.bank_name);
                    }
                }

                @Override
                public void onOcrFailed(@NotNull String msg) {
                    dismissDialog();
                }
            });
        }
    }

    ArrayList<String> cityList = new ArrayList<>();

    /**
     * Rebuilds the province lists from the response, then chains a city request for the first
     * province, so the second and third levels always start from index 0.
     */
    @Override
    public void onSuccessCity(@NotNull BaseResponse<List<CityBean>> response, int code) {
        if (response != null) {
            options1Items.clear();
            options1ItemsCode.clear();
            for (int i = 0; i < response.getData().size(); i++) {
                options1Items.add(response.getData().get(i).getName());
                options1ItemsCode.add(response.getData().get(i).getCode());
            }
            HashMap<String, String> map = new HashMap<>();
            // Assumes at least one province; an empty data list makes get(0) throw
            // IndexOutOfBoundsException.
            map.put("parent_code", response.getData().get(0).getCode());
            mPresenter.getCityTwo(map);
        }
    }

    @Override
    public void onSuccessCityTwo(@NotNull BaseResponse<List<CityBean>> response) {
        // Rebuilds the city lists. If showPicker has already built wheelviewTwo, the field stays
        // set even after the dialog closes, so a new adapter is bound to pick up the new item
        // count. It then requests the districts of the first city, whatever city the wheel shows.
        if (response != null) {
            options2Items.clear();
            options2ItemsCode.clear();
            for (int i = 0; i < response.getData().size(); i++) {
                options2Items.add(response.getData().get(i).getName());
                options2ItemsCode.add(response.getData().get(i).getCode());
            }
            if (wheelviewTwo != null) {
                adapter2 = new WheelAdapter() {
                    @Override
                    public int getItemsCount() {
                        return options2Items.size();
                    }

                    @Override
                    public Object getItem(int index) {
                        return options2Items.get(index).toString();
                    }

                    @Override
                    public int indexOf(Object o) {
                        return options2Items.size();
                    }
                };
                wheelviewTwo.setAdapter(adapter2);
            }
            HashMap<String, String> map = new HashMap<>();
            map.put("parent_code", response.getData().get(0).getCode());
            mPresenter.getCityThree(map);
        }

    }

    /**
     * A failed city or district load changes nothing, so the lists keep their previous contents.
     */
    @Override
    public void onFailCityTwo(@NotNull BaseResponse<List<CityBean>> response) {

    }

    @Override
    public void onSuccessCityThree(@NotNull BaseResponse<List<CityBean>> response) {
        // Rebuilds the district lists and rebinds wheelviewThree once it exists; this is the last
        // link of the chain.
        if (response != null) {
            options3Items.clear();
            options3ItemsCode.clear();
            for (int i = 0; i < response.getData().size(); i++) {
                options3Items.add(response.getData().get(i).getName());
                options3ItemsCode.add(response.getData().get(i).getCode());
            }
            if (wheelviewThree != null) {
                adapter3 = new WheelAdapter() {
                    @Override
                    public int getItemsCount() {
                        return options3Items.size();
                    }

                    @Override
                    public Object getItem(int index) {
                        return options3Items.get(index).toString();
                    }

                    @Override
                    public int indexOf(Object o) {
                        return options3Items.size();
                    }
                };
                wheelviewThree.setAdapter(adapter3);
            }
        }
    }

    @Override
    public void onFailCityThree(@NotNull BaseResponse<List<CityBean>> response) {

    }

    @Override
    public void onFailCity(@NotNull BaseResponse<List<CityBean>> response) {

    }

    /**
     * The upload path stays as it was, so if an ID side failed, submit keeps refusing until a
     * later upload succeeds.
     */
    @Override
    public void onFailUpload(@NotNull BaseResponse<UploadBean> response) {
        dismissDialog();
        showToast(response.getMsg());
    }

    /**
     * No progress dialog is open here, since onSuccessCom calls showDialog only after compression
     * has succeeded.
     */
    @Override
    public void onFailCom(@NotNull String msg) {
        showToast(msg);
    }


    /**
     * Type 1 opens the bank dialog in head-bank mode; onSuccessFenhang uses type 2 for branch
     * mode.
     */
    @Override
    public void onSuccessZonghang(@NotNull BaseResponse<List<OcrBean>> response) {
        if (response != null) {
            selectYH(response.getData(), 1);//总行
        }
    }

    @Override
    public void onSuccessFenhang(@NotNull BaseResponse<List<OcrBean>> response) {
        if (response != null) {
            selectYH(response.getData(), 2);//分行
        }
    }

    @Override
    public void onFailZonghang(@NotNull BaseResponse<List<OcrBean>> response) {

    }

    @Override
    public void onFailFenhang(@NotNull BaseResponse<List<OcrBean>> response) {

    }

    /**
     * Called when the auth request succeeds. It clears the files under FileUtil's root path and
     * updates the cached user with auth_status 1 and the name read at submit. The user info is
     * saved before finish(), so screens reading UserBaseManager afterwards see the verified state.
     */
    @Override
    public void onRefreshSuccess(BaseResponse<Object> response) {
        dismissDialog();
        ToastUtil.showToast(mContext, R.string.toast_success_auth);
        FileUtil.deleteFile(FileUtil.getRootFilePath(mContext));

        UserBaseBean userBaseBean = UserBaseManager.getUserInfo();
        userBaseBean.auth_status = 1;
        userBaseBean.real_name = authName;
        UserBaseManager.saveUserInfo(userBaseBean);

        finish();
    }

    /**
     * Shows a searchable list dialog of banks. Type 1 shows bank_name and, on click, sets
     * bank_symbol, bank_id and the head bank text; type 2 shows bank_branch and sets
     * branch_bank_id, line_num and the branch text.
     */
    private void selectYH(List<OcrBean> bean, int type) {
        //获取list
        list_zonghang.clear();
        // list_zonghang is the filtered working copy, while bean stays whole as the source that
        // every search filters from.
        list_zonghang.addAll(bean);
        View inflate = LayoutInflater.from(this).inflate(R.layout.view_merchant_jyfw, null);
        if (wordDialog != null) {
            if (wordDialog.isShowing()) {
                wordDialog.dismiss();
            }
        }
        wordDialog = new Dialog(this, R.style.dialog);
        wordDialog.requestWindowFeature(1);
        RecyclerView mRclist = (RecyclerView) inflate.findViewById(R.id.rv_list);
        EditText ed_serach = (EditText) inflate.findViewById(R.id.ed_serach);
        ed_serach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }


            @Override
            public void afterTextChanged(Editable editable) {
                // Empty search text restores the full list. Any other text keeps the items whose
                // name (bank_name in head mode, bank_branch in branch mode) contains it, matched
                // case-sensitively. Example: typing "Agri" keeps only the names containing "Agri".
                // Each change builds a fresh adapter and click listener.
                if (ed_serach.getText().toString().equals("") || ed_serach.getText().toString() == null) {
                    list_zonghang.clear();
                    list_zonghang.addAll(bean);
                    zongHangAdapter = new MerchantZongHangAdapter(AuthNewActivity.this, R.layout.simple_text_list_item, list_zonghang, type);
                    mRclist.setAdapter(zongHangAdapter);
                    zongHangAdapter.notifyDataSetChanged();
                    zongHangAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void OnClick(View itemView, BaseHolder holder, int position) {
                            if (wordDialog.isShowing()) {
                                wordDialog.dismiss();
                            }
                            if (type == 1) {
                                bank_symbol = list_zonghang.get(position).bank_symbol;
                                bank_id = list_zonghang.get(position).id;
                                tv_zonghang.setText(list_zonghang.get(position).bank_name);
                            } else {
                                branch_bank_id = list_zonghang.get(position).id;
                                line_num = list_zonghang.get(position).line_num;
                                tv_fenhang.setText(list_zonghang.get(position).bank_branch);
                            }

                        }
                    });
                } else {
                    list_zonghang.clear();
                    for (OcrBean item : bean) {
                        String name = type == 1 ? item.bank_name : item.bank_branch;
                        if (name != null && name.contains(editable.toString())) {
                            list_zonghang.add(item);
                        }
                    }
                    zongHangAdapter = new MerchantZongHangAdapter(AuthNewActivity.this, R.layout.simple_text_list_item, list_zonghang, type);
                    mRclist.setAdapter(zongHangAdapter);
                    zongHangAdapter.notifyDataSetChanged();
                    zongHangAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
                        @Override
                        public void OnClick(View itemView, BaseHolder holder, int position) {
                            if (wordDialog.isShowing()) {
                                wordDialog.dismiss();
                            }
                            if (type == 1) {
                                bank_symbol = list_zonghang.get(position).bank_symbol;
                                bank_id = list_zonghang.get(position).id;
                                tv_zonghang.setText(list_zonghang.get(position).bank_name);
                            } else {
                                branch_bank_id = list_zonghang.get(position).id;
                                line_num = list_zonghang.get(position).line_num;
                                tv_fenhang.setText(list_zonghang.get(position).bank_branch);
                            }

                        }
                    });
                }
            }
        });


        // The dialog first opens with the full, unfiltered list.
        mRclist.setLayoutManager(new LinearLayoutManager(this));
        zongHangAdapter = new MerchantZongHangAdapter(this, R.layout.simple_text_list_item, list_zonghang, type);
        mRclist.setAdapter(zongHangAdapter);
        zongHangAdapter.setOnItemClickListener(new BaseRecyclerViewAdapter.OnItemClickListener() {
            @Override
            public void OnClick(View itemView, BaseHolder holder, int position) {
                if (wordDialog.isShowing()) {
                    wordDialog.dismiss();
                }
                if (type == 1) {
                    bank_symbol = list_zonghang.get(position).bank_symbol;
                    bank_id = list_zonghang.get(position).id;
                    tv_zonghang.setText(list_zonghang.get(position).bank_name);
                } else {
                    branch_bank_id = list_zonghang.get(position).id;//行号
                    line_num = list_zonghang.get(position).line_num;//联行号
                    tv_fenhang.setText(list_zonghang.get(position).bank_branch);
                }

            }
        });
        // Shows the dialog centred at 80% of the screen width and 70% of its height. On a
        // 1080x1920 display that is 864x1344. Any exception while sizing is swallowed.
        try {
            wordDialog.show();
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            int width = display.getWidth();
            params.width = (int) (width * 0.8);//设置dialog的宽度为当前手机屏幕的80%
            int height = display.getHeight();
            params.height = (int) (height * 0.7);
            wordDialog.getWindow().setAttributes(params);
            // Not cancelable while the list has items, so back or an outside tap does not close it
            // and only picking an item dismisses the dialog. An empty list can be cancelled.
            wordDialog.setCancelable(bean.isEmpty());
            wordDialog.getWindow().setContentView(inflate);
        } catch (Exception e) {

        }
    }

    /**
     * Returns "" for an index outside the list. For example, a city with no districts leaves
     * options3Items empty, so index 0 gives "" instead of throwing.
     */
    private String itemAt(List<String> items, int index) {
        return index >= 0 && index < items.size() ? items.get(index) : "";
    }

    /**
     * Opens a bottom sheet with three linked wheels for province, city and district. Nothing opens
     * until the province list has loaded.
     */
    private void showPicker() {
        if (options1Items.size() == 0) {
            return;
        }

        View inflate = LayoutInflater.from(this).inflate(R.layout.view_merchant_picker,
                null);

        if (wordDialog != null) {
            if (wordDialog.isShowing()) {
                wordDialog.dismiss();
            }
        }
        wordDialog = new Dialog(this, R.style.dialog);
        wordDialog.requestWindowFeature(1);


        WheelView wheelviewOne = (WheelView) inflate.findViewById(R.id.wheelviewOne);
        wheelviewTwo = (WheelView) inflate.findViewById(R.id.wheelviewTwo);
        wheelviewThree = (WheelView) inflate.findViewById(R.id.wheelviewThree);
        Button btnSubmit = (Button) inflate.findViewById(R.id.btnSubmit);
        Button btnCancel = (Button) inflate.findViewById(R.id.btnCancel);
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Reads each wheel's current index through itemAt, so an empty level gives ""
                // instead of an exception.
                bankProvince = itemAt(options1Items, wheelviewOne.getCurrentItem());
                bankCity = itemAt(options2Items, wheelviewTwo.getCurrentItem());
                bankDistrict = itemAt(options3Items, wheelviewThree.getCurrentItem());
                tv_yin_city.setText(bankProvince + bankCity + bankDistrict);
                wordDialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                // Reloads from the root, which resets the city and district lists to the first
                // province's data for the next time the picker opens.
                map.put("parent_code", "0");
                mPresenter.getCity(map, 1);
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel also reloads from the root, undoing any city or district lists loaded
                // while the user scrolled.
                wordDialog.dismiss();
                HashMap<String, String> map = new HashMap<>();
                map.put("parent_code", "0");
                mPresenter.getCity(map, 1);
            }
        });

        wheelviewOne.setCyclic(false);
        wheelviewOne.setAdapter(new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return options1Items.size();
            }

            @Override
            public Object getItem(int index) {
                return options1Items.get(index).toString();
            }

            @Override
            public int indexOf(Object o) {
                return options1Items.size();
            }
        });
        // Settling on a province sets bankProvince at once, even if the picker is later cancelled.
        // It then requests that province's cities and moves the city wheel to 0; onSuccessCityTwo
        // rebinds the wheel when the data arrives.
        wheelviewOne.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                bankProvince = options1Items.get(index);

                HashMap<String, String> map = new HashMap<>();
                map.put("parent_code", options1ItemsCode.get(index));
                mPresenter.getCityTwo(map);

                wheelviewTwo.setCurrentItem(0);

            }
        });

        wheelviewTwo.setCyclic(false);
        adapter2 = new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return options2Items.size();
            }

            @Override
            public Object getItem(int index) {
                return options2Items.get(index).toString();
            }

            @Override
            public int indexOf(Object o) {
                return options2Items.size();
            }
        };
        wheelviewTwo.setAdapter(adapter2);
        // Settling on a city sets bankCity, requests its districts and moves the district wheel to
        // 0.
        wheelviewTwo.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                bankCity = options2Items.get(index);

                HashMap<String, String> map = new HashMap<>();
                map.put("parent_code", options2ItemsCode.get(index));
                mPresenter.getCityThree(map);

                wheelviewThree.setCurrentItem(0);

            }
        });

        wheelviewThree.setCyclic(false);
        adapter3 = new WheelAdapter() {
            @Override
            public int getItemsCount() {
                return options3Items.size();
            }

            @Override
            public Object getItem(int index) {
                return options3Items.get(index).toString();
            }

            @Override
            public int indexOf(Object o) {
                return options3Items.size();
            }
        };
        wheelviewThree.setAdapter(adapter3);
        wheelviewThree.setOnItemSelectedListener(new OnItemSelectedListener() {
            @Override
            public void onItemSelected(int index) {
                bankDistrict = options3Items.get(index);
            }
        });


        // Shows a bottom sheet at full width and 40% of the height, 768 px on a 1920 px screen. It
        // is not cancelable, so only Submit or Cancel closes it, and both reload the province
        // list.
        try {
            wordDialog.show();
            Display display = this.getWindowManager().getDefaultDisplay();
            WindowManager.LayoutParams params = wordDialog.getWindow().getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = display.getWidth();
            params.height = (int) (display.getHeight() * 0.4);
            wordDialog.getWindow().setAttributes(params);
            wordDialog.setCancelable(false);
            wordDialog.getWindow().setContentView(inflate);
        } catch (Exception e) {

        }
    }


}
