/*
 * Holds one Int flag, succese, which starts at 1 rather than 0.
 */
package com.brilatra.sf.bean

class PaySuccese {
    var succese:Int =1
}
