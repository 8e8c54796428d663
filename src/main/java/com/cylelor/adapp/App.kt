package com.cylelor.adapp

import android.app.Application
import com.cylelor.adapp.data.AppDatabase
import com.cylelor.adapp.data.Repository

/** 应用入口：持有全局唯一的数据仓库。 */
class App : Application() {

    /** Created on first use; lazy is thread-safe, so receivers' background threads may call it. */
    val repository: Repository by lazy { Repository(AppDatabase(this)) }
}
