package base

import androidx.activity.ComponentActivity

/**
 * The app's activities are Compose activities: content comes from setContent, results from
 * registerForActivityResult.
 */
abstract class BaseActivity : ComponentActivity()
