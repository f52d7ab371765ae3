package app.account.listeners;

import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.n3_2;

import chat.amor.R;
import chat.amor.account.AccountActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.button.MaterialButton;

import java.util.ArrayList;

import chat.menu.MenuAdapter;

import app.model.MenuItem;

import util.AppUiUtils;

import menu.MenuPopupController;

import search.SearchQueryListener;

import dialogs.DialogBuilder;

/**
 * Click handler for the profile view; action 0 is the options menu, 1 the photo menu, 2 account
 * deletion, and others the password change form.
 */
public final class AccountOptionsListener implements View.OnClickListener {

    public final AccountProfileHolder holder;
    public final int action;

    public AccountOptionsListener(AccountProfileHolder holder, int action) {
        this.action = action;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        switch (action) {
            case 0:
                AccountActivity activity = (AccountActivity) holder.activity;
                activity.dismissDialogs();

                // The menu offers edit, change picture and log out; clicks go to a listener built
                // from the activity.
                View dialogView = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_menu, null);
                ListView list = dialogView.findViewById(R.id.list);

                ArrayList<MenuItem> items = new ArrayList<>();
                items.add(new MenuItem(R.drawable.ic_edit,activity.getResources().getString(R.string.account_edit)));
                items.add(new MenuItem(R.drawable.ic_image,activity.getResources().getString(R.string.account_change_pic)));
                items.add(new MenuItem(R.drawable.ic_close,activity.getResources().getString(R.string.account_close_sesion)));

                MenuAdapter adapter = new MenuAdapter(activity.activity,items,0);
                list.setAdapter(adapter);

                list.setOnItemClickListener(new n3_2(1,activity));

                // Stored in permissionDialog so that dismissDialogs can close it later.
                activity.permissionDialog = new BottomSheetDialog(activity.activity);
                activity.permissionDialog.setContentView(dialogView);
                activity.permissionDialog.setCancelable(true);
                activity.permissionDialog.show();
                break;
            case 1:
                androidx.appcompat.widget.w_2 popup = new androidx.appcompat.widget.w_2(holder.activity, holder.userPhoto, null);
                // Items 0 and 1 are change picture and delete picture; the listener reads these
                // item ids.
                Menu menu = popup.u;
                menu.add(0, 0, 0, holder.activity.getResources().getString(R.string.account_change_pic));
                menu.add(0, 1, 0, holder.activity.getResources().getString(R.string.account_delete_pic));
                popup.x= new SearchQueryListener(15, holder);
                // Mostrar el menú anclado a la foto
                MenuPopupController helper = (MenuPopupController) popup.w;
                boolean shown = false;
                // The popup counts as shown if it is already showing or can be shown at its
                // anchor; with no anchor it throws.
                if (!helper.isShowing()) {
                    if (helper.anchorView != null) {
                        helper.showPopup(0, 0, false, false);
                        shown = true;
                    }
                } else {
                    shown = true;
                }
                if (!shown) {
                    throw new IllegalStateException("MenuPopupHelper cannot be used without an anchor");
                }
                break;
            case 2:
                 activity = (AccountActivity) holder.activity;
                 activity.dismissDialogs();

                // The confirmation code is a random whole number from 1 to 60000, shown in the
                // dialog text and needed in the code field.
                int random = (int)( Math.random() * 60000 + 1);
                String validation = String.valueOf(random);


                View dialogViewd = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_delete, null);
                TextView text = (AppCompatTextView) dialogViewd.findViewById(R.id.delete_text);
                AppCompatEditText code = dialogViewd.findViewById(R.id.delete_code);
                text.setText(activity.getResources().getString(R.string.account_delete_danger) + " " + validation);

                DialogBuilder builder = new DialogBuilder(activity.activity);
                builder.setTitle(activity.getResources().getString(R.string.account_delete));
                builder.setView(dialogViewd);
                builder.background = AppUiUtils.dialogBackground(activity.activity,activity.isDark);
                // Unlike the permission dialog, this one can be cancelled by touching outside it.
                builder.setCancelable(true);
                builder.setPositiveButton(activity.getResources().getString(R.string.accept), new DeleteAccountListener(activity,code,validation));
                // Action 7 falls into DialogActionListener's default case, which dismisses
                // logoutDialog, the field set just below.
                builder.setNegativeButton(activity.getResources().getString(R.string.cancel), new DialogActionListener(activity,7));
                // DeleteAccountListener also closes logoutDialog on a wrong code, so both buttons
                // depend on this field.
                activity.logoutDialog = builder.create();
                activity.logoutDialog.show();
                break;
            default:
                activity = (AccountActivity) holder.activity;
                activity.dismissDialogs();
                View dialog = LayoutInflater.from(activity.activity).inflate(R.layout.dialog_change_pass, null);
                AppCompatEditText passCurrent = dialog.findViewById(R.id.current_pass);
                AppCompatEditText passNew1 = dialog.findViewById(R.id.new_pass1);
                AppCompatEditText passNew2 = dialog.findViewById(R.id.new_pass2);
                MaterialButton changeButton = dialog.findViewById(R.id.change);
                AppCompatTextView alertText = dialog.findViewById(R.id.alert);

                changeButton.setOnClickListener(new PasswordChangeListener(activity, passCurrent, passNew1, passNew2, alertText));

                // The password form is stored in galleryDialog so that dismissDialogs can close
                // it.
                activity.galleryDialog = new BottomSheetDialog(activity.activity);
                activity.galleryDialog.setContentView(dialog);
                activity.galleryDialog.setCancelable(true);
                activity.galleryDialog.show();
                break;

        }

    }
}
