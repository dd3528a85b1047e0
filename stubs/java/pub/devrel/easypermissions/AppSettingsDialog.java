// Stand-in for pub.devrel.easypermissions.AppSettingsDialog (EasyPermissions 1.x, support library):
// a dialog that sends the user to this app's screen in the system settings to grant permissions.
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;

public class AppSettingsDialog {

    private final Activity mActivity;
    private final String mRationale;

    private AppSettingsDialog(Activity activity, String rationale) {
        mActivity = activity;
        mRationale = rationale;
    }

    public void show() {
        new AlertDialog.Builder(mActivity)
                .setTitle("需要权限")
                .setMessage(mRationale)
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The settings screen is opened with startActivity, so no result comes
                        // back. The library opens it for a result and passes
                        // DEFAULT_SETTINGS_REQ_CODE back to the calling activity's
                        // onActivityResult.
                        mActivity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", mActivity.getPackageName(), null)));
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    public static class Builder {

        private final Activity mActivity;
        private String mRationale;

        public Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setRationale(String rationale) {
            mRationale = rationale;
            return this;
        }

        public AppSettingsDialog build() {
            return new AppSettingsDialog(mActivity, mRationale);
        }
    }
}
