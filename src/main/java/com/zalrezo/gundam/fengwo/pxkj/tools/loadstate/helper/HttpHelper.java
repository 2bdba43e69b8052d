package com.zalrezo.gundam.fengwo.pxkj.tools.loadstate.helper;

import com.beltato.core.basecontent.loadstate.helper.BaseLoadHelper;
import com.beltato.core.basecontent.loadstate.inf.ILoadData;

/** The game pages' name for the load-state helper of com.beltato (same behaviour). */
public class HttpHelper extends com.beltato.core.basecontent.loadstate.helper.HttpHelper {

    public HttpHelper(BaseLoadHelper loadHelper, ILoadData loadData) {
        super(loadHelper, loadData);
    }
}
