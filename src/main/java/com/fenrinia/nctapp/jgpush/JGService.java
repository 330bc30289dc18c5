/*
 * Empty subclass of the JPush SDK's JCommonService with no added behavior.
 */
package com.fenrinia.nctapp.jgpush;

import cn.jpush.android.service.JCommonService;

public class JGService extends JCommonService {

}
