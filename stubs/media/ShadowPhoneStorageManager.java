// Stand-in for the part of the device's storage service that Robolectric's StorageManager shadow
// lacks: the primary shared-storage volume (Robolectric starts with no volume, so the platform's
// getPrimaryStorageVolume() fails; a volume added through Robolectric's shadow comes first, as the
// platform lists it) and the allocatable bytes of a volume (the platform asks the
// storage service, which the JVM has not): here the usable space of the external storage directory,
// where the phone's recordings go. Everything else is Robolectric's own ShadowStorageManager.
// Registered in robolectric.properties (shadows=).
package media;

import android.os.Environment;
import android.os.UserHandle;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowStorageManager;
import org.robolectric.shadows.StorageVolumeBuilder;

import java.util.UUID;

@Implements(StorageManager.class)
public class ShadowPhoneStorageManager extends ShadowStorageManager {

    @Implementation
    protected StorageVolume getPrimaryStorageVolume() {
        StorageVolume[] volumes = getVolumeList(0, 0);
        return volumes.length > 0 ? volumes[0] : new StorageVolumeBuilder("emulated", Environment.getExternalStorageDirectory(), "Internal shared storage",
                UserHandle.getUserHandleForUid(0), Environment.MEDIA_MOUNTED)
                .setIsPrimary(true).setIsEmulated(true).build();
    }

    @Implementation
    protected long getAllocatableBytes(UUID storageUuid) {
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
