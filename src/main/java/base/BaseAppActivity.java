package base;

/**
 * Base of the app's activities that need no more than BaseActivity.
 */
public class BaseAppActivity extends BaseActivity {
}
