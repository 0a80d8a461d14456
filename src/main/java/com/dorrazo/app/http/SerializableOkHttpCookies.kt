/*
 * Makes an OkHttp Cookie storable with Java serialization. The cookie field is transient, so
 * writeObject writes its fields one by one. readObject reads them back in the same order and
 * builds a new Cookie into deserializedCookie.
 */
package com.dorrazo.app.http

import okhttp3.Cookie
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

/**
 * Deserialization does not restore the transient cookie, so code reading a deserialized instance
 * must use deserializedCookie.
 */
class SerializableOkHttpCookies constructor(
    @Transient val cookie: Cookie
) : Serializable {

    @Transient
    var deserializedCookie: Cookie? = null

    /**
     * The write order here must match the reads in readObject exactly, since the stream carries no
     * field names.
     */
    @Throws(IOException::class)
    private fun writeObject(out: ObjectOutputStream) {
        out.writeObject(cookie.name)
        out.writeObject(cookie.value)
        out.writeLong(cookie.expiresAt)
        out.writeObject(cookie.domain)
        out.writeObject(cookie.path)
        out.writeBoolean(cookie.secure)
        out.writeBoolean(cookie.httpOnly)
        out.writeBoolean(cookie.hostOnly)
        out.writeBoolean(cookie.persistent)
    }

    @Throws(IOException::class, ClassNotFoundException::class)
    private fun readObject(`in`: ObjectInputStream) {
        val name = `in`.readObject() as String
        val value = `in`.readObject() as String
        val expiresAt = `in`.readLong()
        val domain = `in`.readObject() as String
        val path = `in`.readObject() as String
        val secure = `in`.readBoolean()
        val httpOnly = `in`.readBoolean()
        val hostOnly = `in`.readBoolean()
        // Persistent flag is read but not used; expiresAt below always marks the cookie persistent
        `in`.readBoolean()
        var builder: Cookie.Builder = Cookie.Builder()
            .name(name)
            .value(value)
        builder = builder.expiresAt(expiresAt)
        // hostOnly chooses between hostOnlyDomain and domain, so the rebuilt cookie matches the
        // same hosts as the stored one.
        if (hostOnly) {
            builder = builder.hostOnlyDomain(domain)
        } else {
            builder = builder.domain(domain)
        }
        builder = builder.path(path)
        if (secure) {
            builder = builder.secure()
        }
        if (httpOnly) {
            builder = builder.httpOnly()
        }
        deserializedCookie = builder.build()
    }
}
