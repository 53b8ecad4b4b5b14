/*
 * Plain pair of title and content strings, both empty by default, and not Serializable.
 */
package com.brilatra.sf.bean

class ProtocolBean {
    var title: String = ""
    var content: String = ""
}
