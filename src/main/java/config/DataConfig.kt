package config

import android.content.Context
import app.di9.Service

/** What the persisted keyed stores are built from: the app context and every registered store. */
class DataConfig(
    val context: Context,
    val services: List<Service>,
)
