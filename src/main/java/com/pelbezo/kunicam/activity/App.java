package com.pelbezo.kunicam.activity;

import galdevio.camera.com.commonlib.BaseApplication;

/**
 * The application the manifest starts: BaseApplication with nothing added.
 */
public class App extends BaseApplication {
}
