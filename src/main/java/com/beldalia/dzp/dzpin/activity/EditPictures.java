/*
 * Shows the pictures stored on the server for one category and lets the user view, upload and
 * delete them. onCreate reads the category and its picture limit from the launching Intent,
 * initData wires the views and the popup, and readDataFromServer fills the shared `list` that
 * backs the GridAdapter. Uploads and deletes both end by calling readDataFromServer again, so the
 * grid is rebuilt from the server's answer rather than edited locally. Tapping a picture downloads
 * it into a JFIntentFile folder on external storage and records its file name in an app-wide list,
 * so later taps open the local copy without downloading again. In edit mode a bottom bar offers a
 * select-all checkbox and a delete button, and selection numbers stored on each PicturesBean are
 * kept in step with the adapter through setNum and setCBCheck.
 */
package com.beldalia.dzp.dzpin.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.beldalia.dzp.dzpin.MyApplacation;
import com.beldalia.dzp.dzpin.R;
import com.beldalia.dzp.dzpin.adapter.GridAdapter;
import com.beldalia.dzp.dzpin.bean.CategoryBean;
import com.beldalia.dzp.dzpin.bean.PicturesBean;
import com.beldalia.dzp.dzpin.utils.JFIntentHttpUtils;
import com.beldalia.dzp.dzpin.utils.MIMEUtils;
import com.pizidea.imagepicker.AndroidImagePicker;
import com.pizidea.imagepicker.bean.ImageItem;
import com.pizidea.imagepicker.ui.activity.ImagePreviewActivity;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * PermissionsDispatcher reads this annotation together with the camera-annotated methods near the
 * end of the class; takePictures and onRequestPermissionsResult call the matching
 * EditPicturesPermissionsDispatcher helper.
 */
@RuntimePermissions
public class EditPictures extends BaseActivity implements View.OnClickListener{
    private LinearLayout ll_pic_back;
    private TextView tv_edit;
    private TextView tv_cancel;
    private GridView photoGrid;
    private GridAdapter adapter;
    private List<PicturesBean> list;
    private TextView popup_cancel;
    private TextView album;
    private TextView take_pictures;
    private LinearLayout pic_progressBar;

    /**
     * Request codes passed to startActivityForResult and matched again in onActivityResult, so the
     * two values must stay distinct.
     */
    private static final int ALBUM = 2;
    private static final int TAKE_PICTURES = 1;
    private CategoryBean category;
    /**
     * Target file for a camera shot: takePictures creates it before asking for permission,
     * requestC hands its FileProvider URI to the camera, and the TAKE_PICTURES result uploads it.
     */
    private File file;
    private LinearLayout ll_delete;
    private LinearLayout ll_checkbox;
    private LinearLayout ll_bottom;              //还原、编辑、删除的布局
    private CheckBox cb_allChecked;      //当前页全选CheckBox
    private ImageView img_delete;        //删除图片
    private PopupWindow pop;
    /**
     * Filled by deleteData with the beans whose checked flag is set, then reused by deleteFile
     * after the server confirms the delete, to remove the matching local copies.
     */
    private List<PicturesBean> checkedList;
    /**
     * Gate for the select-all listener. setCBCheck sets it to false around a programmatic
     * setChecked(true), so checking the box because the first picture was picked does not select
     * every picture.
     */
    private Boolean isAllChecked = true;
    private Boolean pageisEdit = false;         //当前页是编辑状态
    private TextView tv_remark;
    private TextView tv_picType;
    /**
     * Edit permission reported by the server; 0 hides the edit and cancel buttons, and the value
     * is passed to the adapter along with pics_limit.
     */
    private int edit_state;
    /**
     * Set to 1 while a single-file upload from the camera or the system picker is in progress;
     * edit, the popup and picture viewing return early until upToServer's callback sets it back to
     * 0.
     */
    private int flag = 0;
    private ProgressDialog progress;
    /**
     * Index into imagesList of the image that upPicsToServer is currently sending; reset to 0 for
     * each new multi-pick.
     */
    private int img_i = 0;                   //表示当前上传的图片
    private List<ImageItem> imagesList;      //存放图库选中的图片
    /**
     * Parsed from the category in onCreate. A value of 0 chooses the library's multi-image picker;
     * any other value chooses the system picker, which returns one image.
     */
    private int pics_limit;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_pictures);
        Intent intent = getIntent();
        if (intent != null) {
            // The category under the CHECKEDPIC extra must be present, because readDataFromServer,
            // the upload methods and deleteData all use its code.
            category = (CategoryBean) intent.getExtras().get("CHECKEDPIC");
            if (category != null) {
                // pic_limit arrives as a string, so a non-numeric value makes parseInt throw here.
                pics_limit = Integer.parseInt(category.getPic_limit());
            }
        }
        // initData must run first because readDataFromServer uses pic_progressBar, list and
        // adapter, which initData creates.
        initData();
        readDataFromServer();
    }

    //点击物理键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key closes the screen with the same reverse slide animation as the on-screen
        // back row in onClick; returning true skips the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {

            finish();
            overridePendingTransition(R.anim.back_left_in,R.anim.back_right_out);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 下载文件
     */
    private void downFile(final PicturesBean downLoadPic) {
        // Without an external storage root nothing is downloaded. The local file name is the last
        // path segment of pic1, so "a/b/c.jpg" is saved as "c.jpg".
        if (MyApplacation.getSD() == null) return;
        progress.show();
        String[] split = downLoadPic.getPic1().split("/");
        final String fileName = split[split.length - 1];
        File file = new File(MyApplacation.getSD() + "/JFIntentFile");
        // A request is made only when the JFIntentFile folder already exists; this method does not
        // create it.
        if (file.isDirectory()) {                 //文件夹是否存在
            File downfile = new File(file,fileName);
            // An empty file is created first so the download has an existing target path.
            if (!downfile.exists()) {                   //文件是否存在
                try {
                    downfile.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String downUrl = "";
            // The relative pic1 path is appended to one of two base addresses, chosen by whether
            // the bean carries an img value.
            if (downLoadPic.getImg() != null) {      //图集中的文件以upload开头
                downUrl = "https://upload.picture-service.example/files/" + downLoadPic.getPic1();
            } else {                                //企业证件以img-album开头
                downUrl = "https://img-album.picture-service.example/view/" + downLoadPic.getPic1();
            }
            JFIntentHttpUtils.httpDownLoad(downUrl,
                    downfile.getAbsolutePath(), new JFIntentHttpUtils.JFInentDownBack() {
                        @Override
                        public void result(String fileName) {
                            progress.dismiss();
                            // The download callback reports failure by passing the failure text in
                            // place of a file name; any other value goes to downLoadNext, which
                            // checks that it matches the expected name.
                            if (TextUtils.equals(fileName, "网络连接失败")) {
                                Toast.makeText(EditPictures.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                            } else {
                                downLoadNext(downLoadPic, fileName);
                            }
                        }
                    });
        }
    }

    /**
     * Opens a picture that is now stored locally. It acts only when the reported name equals the
     * last segment of pic1, then records that name in the app-wide list that enlargePic consults
     * to skip future downloads.
     */
    private void downLoadNext(PicturesBean downLoad, String fileName) {
        String[] split1 = downLoad.getPic1().split("/");
        String name = split1[split1.length - 1];
        if (name != null && fileName != null && TextUtils.equals(name, fileName)) {
            // enlargePic also calls this for files already in the list, so the same name can be
            // added more than once; this does not affect its contains check.
            MyApplacation.getPicsList().add(name);
            // Beans with img open in whatever external app handles the file's MIME type; beans
            // without it open in the image picker library's preview screen.
            if (downLoad.getImg() != null) {
                //打开图片
                Intent  intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                File camera = new File(MyApplacation.getSD() + "/JFIntentFile/"
                        + fileName);
                if (camera.exists()) {
                    String type = getMIMEType(camera);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The authority is the package name plus ".provider", so it must match a
                    // FileProvider declared with that authority, or getUriForFile throws. The
                    // read-grant flag lets the receiving app open the content URI.
                    Uri uri = FileProvider.getUriForFile(this,getPackageName() + ".provider", camera);
                    intent.setDataAndType(uri, type);
                    // startActivity throws when no installed app handles the type; the broad catch
                    // turns that into a toast.
                    try {
                        startActivity(intent);
                    } catch (Exception e) {
                        Toast.makeText(this, "请安装相应的软件客户端,打开文件!", Toast.LENGTH_LONG).show();
                    }
                }

            } else {

                // ENLARGE is sent as false and the ImageItem points at the downloaded path under
                // JFIntentFile.
                Intent intent = new Intent(EditPictures.this, ImagePreviewActivity.class);
                intent.putExtra("ENLARGE", false);
                ImageItem imageItem = new ImageItem(MyApplacation.getSD() + "/JFIntentFile/"
                        + fileName, fileName, 0);
                intent.putExtra("IMAGEITEM", imageItem);
                startActivity(intent);
            }
        }
    }

    /**
     * Removes the local copies of every bean in checkedList, deriving each file name the same way
     * downFile does. It depends on deleteData having filled checkedList first.
     */
    private void deleteFile() {
        if (MyApplacation.getSD() == null) return;
        for (PicturesBean bean : checkedList) {
            String[] split = bean.getPic1().split("/");
            String fileName2 = split[split.length - 1];
            File file = new File(MyApplacation.getSD() + "/JFIntentFile", fileName2);
            if (file.exists()) {
                file.delete();
            }
        }
    }

    // 从服务器读取资料的方法
    private void readDataFromServer() {
        // The list is cleared before the request so the response replaces the items instead of
        // being appended to them. The spinner stays visible until the callback runs.
        pic_progressBar.setVisibility(View.VISIBLE);
        list.clear();
        // The query carries the account, token and category code taken from the application object
        // and the category.
        String spec = "https://app.picture-service.example/index.php?_d=app&" +
                "_a=company_materials&f=list&login=" + MyApplacation.getAccount() + "&token=" +
                MyApplacation.getToken() + "&category=" + category.getCode();
        JFIntentHttpUtils.httpGet(spec, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject jsonObject) {
                pic_progressBar.setVisibility(View.GONE);
                // The exp field carries the status: "successful" fills the grid, the
                // network-failure text shows a toast, and any other value only hides the spinner.
                if (TextUtils.equals(jsonObject.getString("exp"),"successful")) {
                    edit_state = jsonObject.getIntValue("edit_state");
                    adapter.setEdit_state(edit_state,pics_limit);
                    String picsListJson = jsonObject.getString("list_company_materials");
                    List<PicturesBean> picsList = JSONObject.parseArray(picsListJson, PicturesBean.class);
                    // When editing is allowed, the edit button appears only if at least one
                    // picture came back; cancel stays hidden until edit mode is entered.
                    if (edit_state == 0) {
                        tv_edit.setVisibility(View.GONE);
                        tv_cancel.setVisibility(View.GONE);
                    } else {
                        if (picsList == null || picsList.size() == 0) {
                            tv_edit.setVisibility(View.GONE);
                            tv_cancel.setVisibility(View.GONE);
                        } else {
                            tv_edit.setVisibility(View.VISIBLE);
                            tv_cancel.setVisibility(View.GONE);
                        }
                    }
                    // picsList can be null, so both the visibility check above and this addAll
                    // guard against it.
                    if (picsList != null) {
                        list.addAll(picsList);
                    }
                    adapter.notifyDataSetChanged();

                } else if (TextUtils.equals(jsonObject.getString("exp"),"网络连接失败")) {
                    Toast.makeText(EditPictures.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // 初始化数据
    private void initData() {
        // album, take_pictures and popup_cancel are first looked up in the activity layout and
        // then reassigned from the inflated popup layout further down; only the popup views
        // receive click listeners.
        photoGrid = (GridView)findViewById(R.id.photoGrid);
        tv_edit = (TextView)findViewById(R.id.tv_edit);
        album = (TextView)findViewById(R.id.album);
        take_pictures = (TextView)findViewById(R.id.take_pictures);
        ll_bottom = (LinearLayout) findViewById(R.id.ll_bottom);
        pic_progressBar = (LinearLayout)findViewById(R.id.pic_progressBar);
        ll_pic_back = (LinearLayout) findViewById(R.id.ll_pic_back);
        tv_cancel = (TextView) findViewById(R.id.tv_cancel);
        album = (TextView) findViewById(R.id.album);
        take_pictures = (TextView) findViewById(R.id.take_pictures);
        popup_cancel = (TextView) findViewById(R.id.popup_cancel);
        cb_allChecked = (CheckBox) findViewById(R.id.cb_allChecked);
        img_delete = (ImageView) findViewById(R.id.img_delete);
        ll_delete = (LinearLayout) findViewById(R.id.ll_delete);
        ll_checkbox = (LinearLayout) findViewById(R.id.ll_checkbox);
        tv_remark = (TextView) findViewById(R.id.tv_remark);
        tv_picType = (TextView) findViewById(R.id.tv_picType);
        imagesList = new ArrayList<>();
        // Shared by downFile and its callback; touching outside does not close it, so it stays up
        // until the download callback dismisses it.
        progress = new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        progress.setMessage("正在下载中,请稍后...");
        progress.setCanceledOnTouchOutside(false);

        if (category != null) {
            if (category.getName() != null && category.getName().length() > 0) {
                tv_picType.setVisibility(View.VISIBLE);
                tv_picType.setText(category.getName());
            } else {
                tv_picType.setVisibility(View.GONE);
            }
            if (category.getRemark() != null && category.getRemark().length() > 0) {
                tv_remark.setVisibility(View.VISIBLE);
                tv_remark.setText(category.getRemark());
            } else {
                tv_remark.setVisibility(View.GONE);
            }
        }
        // The adapter holds this same list instance. The code changes it in place and then calls
        // notifyDataSetChanged, so it must not be replaced with a new list.
        list = new ArrayList<>();
        adapter = new GridAdapter(this,list);
        photoGrid.setAdapter(adapter);
        checkedList = new ArrayList<>();


        ll_pic_back.setOnClickListener(this);
        tv_edit.setOnClickListener(this);
        tv_cancel.setOnClickListener(this);

        img_delete.setOnClickListener(this);
        ll_delete.setOnClickListener(this);
        ll_checkbox.setOnClickListener(this);


        View view = LayoutInflater.from(this).inflate(R.layout.popup_pics,null);
        album = (TextView) view.findViewById(R.id.album);
        take_pictures = (TextView) view.findViewById(R.id.take_pictures);
        popup_cancel = (TextView) view.findViewById(R.id.popup_cancel);
        album.setOnClickListener(this);
        take_pictures.setOnClickListener(this);
        popup_cancel.setOnClickListener(this);
        // The popup is created focusable with full width and content height, and holds the album,
        // camera and cancel choices.
        pop = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // Giving the focusable popup a background, here fully transparent, lets a touch outside
        // the popup dismiss it.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        pop.setBackgroundDrawable(dw);
        // 设置popWindow弹出窗体动画效果
        pop.setAnimationStyle(R.style.popStyle);
        // Undoes the 0.7 alpha dimming that clickPop applies, whichever way the popup is closed.
        pop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                WindowManager.LayoutParams lps = EditPictures.this.getWindow()
                        .getAttributes();
                lps.alpha = 1.0f;
                EditPictures.this.getWindow().setAttributes(lps);

            }
        });
        //全选按钮的点击监听器
        cb_allChecked.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecking) {
                // isAllChecked is false only inside setCBCheck, where the box is checked to
                // reflect a single selection, so this branch only logs.
                if (!isAllChecked) {                                    //!isAllChecked不是全选
                    Log.v("PrintOut", "isAllChecked" + String.valueOf(isAllChecked));
                } else {                                                //全选

                    if (isChecking) {
                        // Checking numbers every picture in list order, so three pictures get 1, 2
                        // and 3, and switches the delete icon to its active image.
                        for (int i = 0; i < list.size();i++) {

                            list.get(i).setCheckedNum(i + 1);
                            list.get(i).setChecked(true);
                        }
                        img_delete.setImageResource(R.mipmap.delete);
                        adapter.notifyDataSetChanged();
                    } else {
                        // Unchecking sets every number to 0, resets the adapter's highest number
                        // and greys the delete icon.
                        for (int i = 0; i < list.size(); i++) {

                            list.get(i).setCheckedNum(0);
                            list.get(i).setChecked(false);
                        }
                        adapter.setMaxNum(0);
                        img_delete.setImageResource(R.mipmap.delete_unchecked);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });
    }

    //     底部弹出的popup
    public void clickPop() {
        // Ignored while a single-file upload is in progress.
        if (flag == 1) {
            return;
        }
        View view = LayoutInflater.from(this).inflate(R.layout.activity_edit_pictures, null);

        pop.showAtLocation(view, Gravity.BOTTOM, 0, 0);

        // Dims the activity window while the popup shows; the popup's dismiss listener restores
        // full alpha.
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        lp.alpha = 0.7f;
        this.getWindow().setAttributes(lp);
    }

    /**
     * 点击图片查看
     */
    public void enlargePic(final int position) {
        // Ignored while an upload is in progress. If the file name is not yet recorded locally,
        // beans with img ask for confirmation before downloading and the others download at once;
        // a recorded name skips the download and opens the local copy.
        if (flag == 1) return;
        String[] split = adapter.getItem(position).getPic1().split("/");
        String fileName = split[split.length - 1];
        if (!MyApplacation.getPicsList().contains(fileName)) {
            if (adapter.getItem(position).getImg() != null) {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定下载附件吗?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                downFile(adapter.getItem(position));
                            }
                        })
                        .setNegativeButton("取消",null)
                        .show();
            } else {
                downFile(adapter.getItem(position));
            }
        } else {
            downLoadNext(adapter.getItem(position),fileName);
        }
    }

    private String getMIMEType(File file) {
        String type = "*/*";
        String fName = file.getName();
        int dotIndex = fName.lastIndexOf(".");
        if (dotIndex < 0) {
            return type;
        }
        String end = fName.substring(dotIndex, fName.length()).toLowerCase();
        if (end == null || end.length() == 0) {
            return type;
        }
        for (int i = 0; i < MIMEUtils.MIME_MapTable.length; i ++) {
            if (TextUtils.equals(end, MIMEUtils.MIME_MapTable[i][0])) {
                type = MIMEUtils.MIME_MapTable[i][1];
                break;
            }

        }
        return type;
    }

    /**
     * 设置删除后选中项的编号
     */
    public void setNum(int num) {
        // Called after the item numbered num is unselected: every higher number moves down by one
        // and max tracks the highest number left. With 1, 2, 3, 4 selected and num 2, the numbers
        // become 2 and 3 and max is 3; with only 1 selected and num 1, max stays 0.
        int max = num - 1;
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getCheckedNum() > num) {
                list.get(i).setCheckedNum(list.get(i).getCheckedNum() - 1);
                if (list.get(i).getCheckedNum() > max) {
                    max = list.get(i).getCheckedNum();
                }
            }
        }
        // Once no selection is left, the select-all box is unchecked, which also runs its
        // listener's uncheck branch, and the delete icon is greyed.
        if (max == 0) {
            cb_allChecked.setChecked(false);
            img_delete.setImageResource(R.mipmap.delete_unchecked);
        }
        adapter.setMaxNum(max);
        adapter.notifyDataSetChanged();
    }

    /**
     * When the first picture is picked (checkNum 1), the select-all box is checked without
     * selecting everything, by switching isAllChecked off around the call. The box being checked
     * therefore means at least one picture is selected, which the delete handler depends on.
     */
    public void setCBCheck(int checkNum) {
        if (checkNum == 1) {
            isAllChecked = false;
            cb_allChecked.setChecked(true);
            isAllChecked = true;
            img_delete.setImageResource(R.mipmap.delete);
        }
        adapter.notifyDataSetChanged();
    }

    //点击事件处理
    @Override
    public void onClick(View view) {
        // Every clickable view in the screen and the popup is handled here, by view id.
        if(view.getId() == R.id.ll_pic_back) {
            finish();
            overridePendingTransition(R.anim.back_left_in,R.anim.back_right_out);
        } else if (view.getId() == R.id.tv_edit) {
            // Edit mode cannot be entered while a single-file upload is in progress.
            if (flag == 1) {
                return;
            }
            tv_cancel.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.GONE);
            ll_bottom.setVisibility(View.VISIBLE);
            // Entering edit mode sets the visited items to number -1 and unchecked and resets the
            // adapter's highest number to 0 before the adapter switches to edit display.
            for (int i = 0; i < list.size() - 1; i++) {
                list.get(i).setCheckedNum(-1);
                list.get(i).setChecked(false);
            }
            adapter.setMaxNum(0);
            adapter.setIsEdit(true);
            pageisEdit = true;
            // If the box was checked, this runs the listener's uncheck branch, which zeroes every
            // number and refreshes the grid; if it was already unchecked, no listener runs.
            cb_allChecked.setChecked(false);      //刷新UI界面
        } else if (view.getId() == R.id.tv_cancel) {
            clickEdit();
        } else if (view.getId() == R.id.popup_cancel) {
            pop.dismiss();
        } else if (view.getId() == R.id.take_pictures) {
            takePictures();
        } else if (view.getId() == R.id.album) {
            pop.dismiss();
            // A limit of 0 uses the multi-picker, and its images are uploaded one after another
            // starting at index 0; otherwise the system picker returns a single image, which
            // onActivityResult handles under ALBUM.
            if (pics_limit == 0) {
                AndroidImagePicker.getInstance().pickMulti(this, false, new AndroidImagePicker.OnImagePickCompleteListener() {
                    @Override
                    public void onImagePickComplete(List<ImageItem> items) {
                        if (items != null && items.size() > 0) {
                            imagesList.clear();
                            img_i = 0;
                            imagesList.addAll(items);
                            upPicsToServer(imagesList.get(img_i));
                        }
                    }
                });
            } else {
                Intent getPic = new Intent(Intent.ACTION_PICK,
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                startActivityForResult(getPic, ALBUM);
            }

        } else if (view.getId() == R.id.img_delete || view.getId() == R.id.ll_delete) {
            // The checked state of the select-all box stands for "something is selected", so an
            // unchecked box stops the delete before any request is made.
            if (!cb_allChecked.isChecked()) {
                Toast.makeText(this, "请选择要删除的图片", Toast.LENGTH_LONG).show();
            } else {
                new AlertDialog.Builder(this)
                        .setTitle("提示")
                        .setMessage("确定删除选中的照片?")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteData();
                            }
                        })
                        .setNegativeButton("取消",null)
                        .show();
            }
        } else if (view.getId() == R.id.ll_checkbox) {
            // Tapping the row toggles the checkbox, which runs its listener exactly as a direct
            // tap would.
            cb_allChecked.toggle();
        }
    }

    //拍照前的准备
    private void takePictures() {
        // The name is the current month, day, hour, minute and second plus ".png", so two shots
        // within the same second share a name and the existing file is reused.
        pop.dismiss();
        String fileName = getNowTime() + ".png";
        String SDpath = getSdCard();
        if (SDpath != null) {
            File parentFile = new File(SDpath + "/JFIntent");
            if (!parentFile.exists()) {
                parentFile.mkdirs();
            }
            file = new File(parentFile, fileName);
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(this, "图片文件创建失败", Toast.LENGTH_LONG).show();
                    return;
                }
            }
            // The helper calls requestC at once if the camera permission is held; otherwise it
            // requests the permission and sends the outcome to the annotated methods below.
            EditPicturesPermissionsDispatcher.requestCWithCheck(EditPictures.this);
        } else  {
            Toast.makeText(this, "请插入SD卡", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Collects the checked beans and joins their ids with commas, adding no comma after the last
     * one, so ids 7, 9 and 12 become "7,9,12".
     */
    private void deleteData() {
        checkedList.clear();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {      //填充选中的项
            if (list.get(i).getChecked()) {
                checkedList.add(list.get(i));
            }
        }
        for (int i = 0; i < checkedList.size(); i++) {
            if (i < checkedList.size() - 1) {
                ids.append(checkedList.get(i).getId() + ",");
            } else {
                ids.append(checkedList.get(i).getId());
            }
        }
        String spec = "https://app.picture-service.example/index.php?_d=app&_a=company_materials&" +
                "f=delete&login=" + MyApplacation.getAccount() + "&token=" + MyApplacation.getToken()
                + "&category=" + category.getCode() + "&id=" + ids;
        JFIntentHttpUtils.httpGet(spec, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject jsonObject) {
                // On success the grid reloads, edit mode ends and the local copies are removed.
                // deleteFile can run last because readDataFromServer does not touch checkedList.
                if (TextUtils.equals(jsonObject.getString("exp"),"delete_successful")) {
                    Toast.makeText(EditPictures.this, "删除成功", Toast.LENGTH_LONG).show();
                    readDataFromServer();
                    clickEdit();
                    deleteFile();                           //删除下载到本地的文件
                } else if(TextUtils.equals(jsonObject.getString("exp"),"网络连接失败")) {
                    Toast.makeText(EditPictures.this, "网络连接失败,请检查网络", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(EditPictures.this, "删除不成功", Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    // 单击取消编辑
    private void clickEdit(){
        // Leaves edit mode by restoring the edit button and hiding the cancel button and the
        // bottom bar; the items' checked flags are left as they are.
        tv_edit.setVisibility(View.VISIBLE);
        tv_cancel.setVisibility(View.GONE);
        ll_bottom.setVisibility(View.GONE);
        adapter.setIsEdit(false);
        pageisEdit = false;
    }

    private String getNowTime() {
        long now = System.currentTimeMillis();
        Date time = new Date(now);
        SimpleDateFormat format = new SimpleDateFormat("MMddHHmmss");
        return format.format(time);
    }

    /**
     * 获取SD卡根目录位置
     */
    private String getSdCard() {
        // Returns the external storage root only when the storage is mounted, otherwise null,
        // which takePictures treats as "no SD card".
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)){
            File path = Environment.getExternalStorageDirectory();
            return path.toString();
        }
        return null;
    }

    //打开相机/相册后的数据处理
    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent  data) {
        // Only successful results are handled; a cancelled camera or picker falls through to the
        // superclass call.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURES:
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定上传照片吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                    // flag is set only once the user confirms and the camera file
                                    // exists, and upToServer's callback clears it again.
                                    if (file != null && file.exists()){
                                        flag = 1;
                                        upToServer(file.getAbsolutePath());
                                    } else {
                                        Toast.makeText(EditPictures.this, "文件不存在", Toast.LENGTH_LONG).show();
                                    }
                                }
                            })
                            .setNegativeButton("取消",null)
                            .show();
                    break;
                case ALBUM:
                    new AlertDialog.Builder(this)
                            .setTitle("提示")
                            .setMessage("确定上传照片吗?")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // flag is set before the path lookup and reset when no path is
                                    // found, so the blocked state is not left on when no upload
                                    // starts.
                                    flag = 1;
                                    dialogInterface.dismiss();
                                    Uri imgUri = data.getData();
                                    String[] proj = {MediaStore.Images.Media.DATA};
                                    //location:图片在相册得路径
                                    Cursor cursor = EditPictures.this.getContentResolver().query(imgUri, proj, null, null, null);
                                    String location = null;
                                    if (cursor != null) {
                                        try {
                                            int index = cursor.getColumnIndex(proj[0]);
                                            if (cursor.moveToFirst() && index >= 0) {
                                                location = cursor.getString(index);
                                            }
                                        } finally {
                                            cursor.close();
                                        }
                                    }
                                    if (location == null) {
                                        flag = 0;
                                        Toast.makeText(EditPictures.this, "文件不存在", Toast.LENGTH_LONG).show();
                                        return;
                                    }
                                    upToServer(location);
                                }
                            })
                            .setNegativeButton("取消",null)
                            .show();
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    // 多张图片依次上传的方法
    private void upPicsToServer(ImageItem imgItem) {
        // Sends imagesList[img_i] and, on success or failure, moves on to the next image, so three
        // images go out as 0, 1 and 2. The grid reloads only after the last one; a failure shows a
        // toast for that image and does not stop the rest.
        pic_progressBar.setVisibility(View.VISIBLE);
        Map<String,Object> map = new HashMap<>();
        // The category code and local file path are sent as form values under these keys to the
        // upload endpoint.
        map.put("CATETORY", category.getCode());
        map.put("FILEPATH", imgItem.path);
        String url = "https://app.picture-service.example/upload.php";
        JFIntentHttpUtils.httpPost(url, "passpictrues", map, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject jsonObject) {
                pic_progressBar.setVisibility(View.GONE);
                if (TextUtils.equals(jsonObject.getString("exp"), "create_successful")) {
                    if (img_i < imagesList.size() - 1) {
                        img_i ++;
                        upPicsToServer(imagesList.get(img_i));
                    } else if (img_i == imagesList.size() - 1){
                        //上传成功 刷新已上传照片列表
                        Toast.makeText(EditPictures.this, "图片上传成功", Toast.LENGTH_LONG).show();
                        readDataFromServer();
                    }
                } else {
                    if (TextUtils.equals(jsonObject.getString("exp"), "网络连接失败")) {
                        Toast.makeText(EditPictures.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(EditPictures.this, "图片上传失败", Toast.LENGTH_LONG).show();
                    }
                    if (img_i < imagesList.size() - 1) {
                        img_i ++;
                        upPicsToServer(imagesList.get(img_i));
                    } else {
                        readDataFromServer();
                    }
                }
            }
        });
    }
    //文件上传至服务器的方法
    private void upToServer(String filePath) {
        // Uploads one file from the camera or the system picker and reloads the grid on success.
        // flag is reset after every answer, so edit, the popup and viewing become available again.
        pic_progressBar.setVisibility(View.VISIBLE);
        Map<String,Object> map = new HashMap<>();
        map.put("CATETORY", category.getCode());
        map.put("FILEPATH", filePath);
        String url = "https://app.picture-service.example/upload.php";
        JFIntentHttpUtils.httpPost(url, "passpictrues", map, new JFIntentHttpUtils.JFIntentCallBack() {
            @Override
            public void result(JSONObject jsonObject) {
                pic_progressBar.setVisibility(View.GONE);
                switch (jsonObject.getString("exp")) {
                    case "create_successful" :
                        Log.v("PrintOut", "resData:" + jsonObject);
                        Toast.makeText(EditPictures.this, "图片上传成功", Toast.LENGTH_LONG).show();
                        readDataFromServer();
                        break;
                    case  "网络连接失败" :
                        Toast.makeText(EditPictures.this, "网络连接失败,请重试", Toast.LENGTH_LONG).show();
                        break;
                    default:
                        Log.i("上传照片结果", "result: " + jsonObject);
                        Toast.makeText(EditPictures.this, "图片上传失败", Toast.LENGTH_LONG).show();
                }
                flag = 0;
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull  String[] permissions, @NonNull  int[] grantResults) {
        // Forwarding the result to the helper is what runs requestC or one of the denial handlers
        // below.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EditPicturesPermissionsDispatcher.onRequestPermissionsResult(this,requestCode, grantResults);
    }

    /**
     * Runs only once the camera permission is held. The camera writes into the file prepared by
     * takePictures through its FileProvider URI, and the result returns as TAKE_PICTURES.
     */
    @NeedsPermission(android.Manifest.permission.CAMERA)
    void requestC() {
        Intent getImageByCamera = new Intent("android.media.action.IMAGE_CAPTURE");
        getImageByCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Uri uri = FileProvider.getUriForFile(EditPictures.this, getPackageName() + ".provider", file);
        getImageByCamera.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        startActivityForResult(getImageByCamera, TAKE_PICTURES);
    }

    /**
     * Shown when the system advises explaining the request; the dialog's buttons either repeat the
     * request or cancel it.
     */
    @OnShowRationale(android.Manifest.permission.CAMERA)
    void showCameraPermission(PermissionRequest request) {
        showRationaleCamera("使用相机需要相机权限",request);
    }

    /**
     * A denial and a permanent refusal both lead to the same dialog, whose positive button opens
     * the general system settings screen.
     */
    @OnPermissionDenied(android.Manifest.permission.CAMERA)
    void onCameraDenied() {
        AskCameraPermission();
    }

    @OnNeverAskAgain(android.Manifest.permission.CAMERA)
    void onCameraNeverAskAgain() {
        AskCameraPermission();
    }

    private void AskCameraPermission () {
        new AlertDialog.Builder(EditPictures.this)
                .setTitle("使用相机需要相机权限,可以去设置开启")
                .setNegativeButton("取消", null)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(i);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The dialog cannot be dismissed without choosing, so every rationale ends in either proceed,
     * which asks again, or cancel, which reports a denial.
     */
    private void showRationaleCamera(String msg, final PermissionRequest req) {
        new AlertDialog.Builder(this)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        req.proceed();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        req.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(msg)
                .show();
    }

    @Override
    protected void onDestroy() {
        // Releases the image picker singleton's state along with this activity.
        AndroidImagePicker.getInstance().onDestroy();
        super.onDestroy();
    }

    @Override
    boolean isFullScreen() {
        return false;
    }
}
