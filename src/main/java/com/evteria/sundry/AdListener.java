package com.evteria.sundry;

import java.io.File;

// handed in by the app: told of each ad shown and of each tap on a WAPB ad
public interface AdListener {

	void onReceiveAd();

	void onClickAd(File file);
}
