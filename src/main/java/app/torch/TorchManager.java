/*
 * Switches the camera flash on and off as a torch. From Android M on it uses
 * CameraManager.setTorchMode on camera id "0". Before M it opens the legacy Camera, sets torch
 * flash mode and starts the preview. torchOn holds the state set by the last call, and isOpen
 * reports it. getInstance creates a shared instance on first use, though the constructor is also
 * public.
 */
package app.torch;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

import f.d.a.k.AppContext;

public class TorchManager implements ITorchManager {

    public Context context;
    public CameraManager cameraManager;
    public Camera camera;
    public boolean torchOn = false;

    public static TorchManager instance;

    public TorchManager() {
        context = AppContext.getApplication();
        cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    public static TorchManager getInstance() {
        if (instance == null) {
            instance = new TorchManager();
        }
        return instance;
    }

    /**
     * On M and later, torchOn becomes false only if setTorchMode does not throw. The legacy path
     * stops and releases the camera and sets the field to null, so the next turnOn opens it again.
     * Any other exception sets torchOn to true, so the torch counts as still on.
     */
    @Override
    public void turnOff() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //turn off

                try {
                    cameraManager.setTorchMode("0", false);
                    torchOn = false;
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            } else {
                if (camera != null) {
                    torchOn = false;
                    camera.stopPreview();
                    camera.release();
                    camera = null;
                }
            }
        } catch (Exception e) {
            torchOn = true;
        }

    }

    /**
     * On M and later, torchOn is set before the call. A CameraAccessException is caught inside and
     * leaves it true, while any other exception reaches the outer catch and sets it false. The
     * legacy path keeps the opened Camera in the field, so turnOff can release it.
     */
    @Override
    public void turnOn() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                //turn on
                try {
                    torchOn = true;
                    cameraManager.setTorchMode("0", true);

                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            } else {
                torchOn = true;
                camera = Camera.open();
                Camera.Parameters p = camera.getParameters();
                p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(p);
                camera.startPreview();

            }
        } catch (Exception e) {
            torchOn = false;
        }
    }

    @Override
    public boolean isOpen() {
        return torchOn;
    }
}
