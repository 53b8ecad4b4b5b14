/*
 * Pairs the protocol screen's view, which receives the loaded protocol, with a clearable presenter
 * that fetches it by serial.
 */
package com.brilatra.sf.model.mine.user.protocol

import com.brilatra.sf.base.BaseView
import com.brilatra.sf.bean.ProtocolBean
import com.brilatra.sf.net.IClear

interface ProtocolContract {
    interface View : BaseView {
        fun setProtocol(protocolBean: ProtocolBean)
    }
    interface Presenter : IClear {
        fun getProtocol(sn: String)
    }
}
