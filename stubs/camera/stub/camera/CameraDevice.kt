// Stand-in for the phone's display, camera and media store, which a test host lacks: played for the
// tests under Robolectric's camera service, so that CameraX's own capture path completes.
package stub.camera

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.CameraCharacteristics
import android.hardware.camera2.CameraManager
import android.hardware.camera2.CameraMetadata
import android.hardware.camera2.CaptureRequest
import android.hardware.camera2.CaptureResult
import android.hardware.camera2.impl.CameraCaptureSessionImpl
import android.media.Image
import android.graphics.ImageFormat
import android.media.ImageReader
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.Size
import android.view.Surface
import android.view.SurfaceHolder
import android.view.SurfaceView
import java.io.ByteArrayOutputStream
import java.io.File
import java.nio.ByteBuffer
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowCameraCaptureSessionImpl
import org.robolectric.shadows.ShadowCameraCharacteristics
import org.robolectric.shadows.ShadowImageReader
import org.robolectric.shadows.ShadowSurfaceView
import org.robolectric.shadows.StreamConfigurationMapBuilder
import org.robolectric.shadows.TotalCaptureResultBuilder
import org.robolectric.util.ReflectionHelpers

/**
 * The phone's display, camera and media store as the tests play them, under the cameras
 * [installCameras] puts in Robolectric's camera service. A test lists [Display], [Session] and
 * [JpegImage] in its @Config shadows and registers [MediaStoreProvider] for MediaStore.AUTHORITY.
 *
 * - Display: a SurfaceView's holder has a surface; when a view asks for a fixed size the window lays
 *   it out and reports the surface (surfaceCreated, surfaceChanged).
 * - Camera: a session streams a result for its repeating request every 33 ms; a capture request
 *   puts a JPEG into each JPEG ImageReader it targets and reports its result with the same timestamp.
 * - Media store: inserted images are files, with their path in the _data column.
 */
object CameraDevice {

    /** The photo the sensor takes: a small JPEG. */
    val photo: ByteArray by lazy {
        ByteArrayOutputStream().also {
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }
                .compress(Bitmap.CompressFormat.JPEG, 90, it)
        }.toByteArray()
    }

    private val clock = java.util.concurrent.atomic.AtomicLong()
    private val pending = HashMap<ImageReader, ArrayDeque<Pair<Long, ByteArray>>>()
    private val frames = Executors.newSingleThreadScheduledExecutor { Thread(it, "camera-sensor").apply { isDaemon = true } }
    @Volatile private var repeating: (() -> Unit)? = null

    init {
        frames.scheduleAtFixedRate({ repeating?.invoke() }, 33, 33, TimeUnit.MILLISECONDS)
    }

    private fun frame(session: CameraCaptureSession, request: CaptureRequest, executor: Executor,
                      callback: CameraCaptureSession.CaptureCallback, sequence: Int) {
        val time = clock.incrementAndGet() * 33_333_333L
        // The sensor's output: a JPEG for each JPEG reader the request targets.
        ReflectionHelpers.getField<Collection<Surface>>(request, "mSurfaceSet").forEach { target ->
            val reader = imageReaderOf(target) ?: return@forEach
            if (reader.imageFormat != ImageFormat.JPEG) return@forEach
            synchronized(pending) { pending.getOrPut(reader) { ArrayDeque() }.add(time to photo) }
            target.unlockCanvasAndPost(target.lockCanvas(null))
        }
        val result = TotalCaptureResultBuilder.newBuilder()
            .set(CaptureResult.SENSOR_TIMESTAMP, time)
            .set(CaptureResult.CONTROL_AE_STATE, CaptureResult.CONTROL_AE_STATE_CONVERGED)
            .set(CaptureResult.CONTROL_AF_STATE, CaptureResult.CONTROL_AF_STATE_INACTIVE)
            .set(CaptureResult.CONTROL_AWB_STATE, CaptureResult.CONTROL_AWB_STATE_CONVERGED)
            .setSequenceId(sequence).build()
        ReflectionHelpers.setField(result, "mRequest", request)
        ReflectionHelpers.setField(result, "mFrameNumber", time / 33_333_333L)
        executor.execute {
            callback.onCaptureStarted(session, request, time, time / 33_333_333L)
            callback.onCaptureCompleted(session, request, result)
        }
    }

    /** The reader behind one of Robolectric's ImageReader surfaces. */
    private fun imageReaderOf(surface: Surface): ImageReader? =
        if (surface.javaClass.name != ShadowImageReader::class.java.name + "\$FakeSurface") null
        else ReflectionHelpers.getField<ImageReader>(ReflectionHelpers.getField(surface, "this\$0"), "imageReader")

    private fun nextImage(reader: ImageReader): Pair<Long, ByteArray>? = synchronized(pending) { pending[reader]?.removeFirstOrNull() }

    /** The window: a SurfaceView gets a surface of the size its holder is given. */
    @Implements(SurfaceView::class)
    class Display : ShadowSurfaceView() {
        private val holder = object : FakeSurfaceHolder() {
            private val surface = Surface(SurfaceTexture(false))
            override fun getSurface() = surface
            override fun setFixedSize(width: Int, height: Int) {
                Handler(Looper.getMainLooper()).post {
                    callbacks.toList().forEach {
                        it.surfaceCreated(this)
                        it.surfaceChanged(this, android.graphics.PixelFormat.RGBA_8888, width, height)
                    }
                }
            }
        }

        @Implementation
        override fun getHolder(): SurfaceHolder = holder
    }

    /** A capture session on the sensor. */
    @Implements(className = "android.hardware.camera2.impl.CameraCaptureSessionImpl", isInAndroidSdk = false)
    class Session : ShadowCameraCaptureSessionImpl() {
        @RealObject
        private lateinit var session: CameraCaptureSessionImpl
        private var sequence = 0

        @Implementation
        override fun setSingleRepeatingRequest(request: CaptureRequest, executor: Executor,
                                               callback: CameraCaptureSession.CaptureCallback): Int {
            val id = ++sequence
            repeating = { frame(session, request, executor, callback, id) }
            return id
        }

        @Implementation
        protected fun setRepeatingBurstRequests(requests: List<CaptureRequest>, executor: Executor,
                                                callback: CameraCaptureSession.CaptureCallback): Int =
            setSingleRepeatingRequest(requests.last(), executor, callback)

        @Implementation
        protected fun captureBurstRequests(requests: List<CaptureRequest>, executor: Executor,
                                           callback: CameraCaptureSession.CaptureCallback): Int {
            val id = ++sequence
            requests.forEach { frame(session, it, executor, callback, id) }
            executor.execute { callback.onCaptureSequenceCompleted(session, id, clock.get()) }
            return id
        }

        @Implementation
        override fun captureSingleRequest(request: CaptureRequest, executor: Executor,
                                          callback: CameraCaptureSession.CaptureCallback): Int =
            captureBurstRequests(listOf(request), executor, callback)

        @Implementation
        protected fun stopRepeating() {
            repeating = null
        }

        @Implementation
        protected fun abortCaptures() {
        }

        @Implementation
        override fun close() {
            repeating = null
            super.close()
        }
    }

    /** An image of a JPEG reader holds the sensor's JPEG and its timestamp. */
    @Implements(className = "android.media.ImageReader\$SurfaceImage", isInAndroidSdk = false)
    class JpegImage : ShadowImageReader.ShadowSurfaceImage() {
        @RealObject
        private lateinit var image: Image
        private val data: Pair<Long, ByteArray>? by lazy { nextImage(ReflectionHelpers.getField(image, "this\$0")) }

        @Implementation
        protected fun getTimestamp(): Long = data?.first ?: ReflectionHelpers.getField(image, "mTimestamp")

        @Implementation
        protected fun getPlanes(): Array<Image.Plane> {
            val bytes = data?.second ?: return arrayOf()
            return arrayOf(object : Image.Plane() {
                override fun getRowStride() = 0
                override fun getPixelStride() = 0
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(bytes)
            })
        }
    }

    /** The phone's media store: inserted images are files under the app's cache, with their path in _data. */
    class MediaStoreProvider : ContentProvider() {
        private val rows = LinkedHashMap<Long, File>()

        override fun onCreate() = true
        /**
         * Every uri gets image/jpeg here, whereas the platform media store answers by the item the
         * uri names.
         */
        override fun getType(uri: Uri) = "image/jpeg"

        override fun insert(uri: Uri, values: ContentValues?): Uri? {
            if (!mounted) return null
            val id = rows.size + 1L
            val name = values?.getAsString(MediaStore.MediaColumns.DISPLAY_NAME) ?: "image$id"
            rows[id] = File(context!!.cacheDir, "$name.jpg")
            return ContentUris.withAppendedId(uri, id)
        }

        override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
            ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.parseMode(mode))

        /**
         * Projection, selection and sort are ignored, and the cursor always holds one row with
         * only _data. An unknown id throws FileNotFoundException, where the platform media store
         * gives an empty cursor.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(MediaStore.MediaColumns.DATA)).apply { addRow(arrayOf(file(uri).path)) }

        /**
         * Always reports one row changed and stores none of the values, whereas the platform media
         * store writes them into the matching rows.
         */
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 1

        override fun delete(uri: Uri, selection: String?, args: Array<String>?) =
            if (rows.remove(ContentUris.parseId(uri))?.delete() == true) 1 else 0

        private fun file(uri: Uri) = rows[ContentUris.parseId(uri)] ?: throw java.io.FileNotFoundException(uri.toString())

        companion object {
            /** False while the phone's shared storage is unavailable: then nothing is inserted. */
            var mounted = true
        }
    }
}

/** The phone's cameras, a back and a front one, as the device would report them. */
fun installCameras() {
    val manager = RuntimeEnvironment.getApplication().getSystemService(CameraManager::class.java)
    if (manager.cameraIdList.isNotEmpty()) return
    listOf("0" to CameraCharacteristics.LENS_FACING_BACK, "1" to CameraCharacteristics.LENS_FACING_FRONT).forEach { (id, facing) ->
        val characteristics = ShadowCameraCharacteristics.newCameraCharacteristics()
        val shadow = shadowOf(characteristics)
        shadow.set(CameraCharacteristics.LENS_FACING, facing)
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraMetadata.INFO_SUPPORTED_HARDWARE_LEVEL_FULL)
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES,
            intArrayOf(CameraMetadata.REQUEST_AVAILABLE_CAPABILITIES_BACKWARD_COMPATIBLE))
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90)
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true)
        val streams = StreamConfigurationMapBuilder.newBuilder()
        // HAL formats: BLOB (JPEG), IMPLEMENTATION_DEFINED (PRIVATE), YCbCr_420_888.
        for (format in listOf(0x21, 0x22, 0x23)) {
            listOf(Size(640, 480), Size(320, 240), Size(176, 144)).forEach { streams.addOutputSize(format, it) }
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, streams.build())
        shadowOf(manager).addCamera(id, characteristics)
    }
}
