package galdevio.camera.com.commonlib;

/**
 * The app's Application class, named in the manifest.
 */
public class App extends BaseApplication {
}
