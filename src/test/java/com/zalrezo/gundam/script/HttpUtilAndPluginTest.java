/*
 * Checks HttpUtil's decoding of encrypted server answers and FengWooPlugin's parameter list.
 * answer() builds an answer whose Data field is Base64 DES/CBC ciphertext beside plain Code and
 * Msg fields. dataDecode is expected to keep the decrypted payload only when it begins with a UUID
 * that UUIDManager issued. The plugin test checks that addParams appends entries rather than
 * replacing one with the same name.
 */
package com.zalrezo.gundam.script;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.reflect.TypeToken;
import com.zalrezo.gundam.fengwo.pxkj.bean.reponse.ImageUpRepinseinfo;
import com.zalrezo.gundam.model.ResultWrapper;
import com.zalrezo.gundam.utils.UUIDManager;
import com.zalrezo.gundam.utils.http.HttpUtil;

import garvalix.FengWooPlugin;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Base64;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** HttpUtil's encrypted answers and the cloud phone plugin's parameters. */
@RunWith(RobolectricTestRunner.class)
public class HttpUtilAndPluginTest {

    /** An answer whose Data is encrypted with the key the cipher stand-in gives (all zeros). */
    private static String answer(String plain) throws Exception {
        // PKCS5 padding rounds the plaintext up to whole 8-byte DES blocks, so a payload of any
        // length encrypts.
        Cipher des = Cipher.getInstance("DES/CBC/PKCS5Padding");
        des.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[8], "DES"), new IvParameterSpec(new byte[8]));
        String data = Base64.getEncoder().encodeToString(des.doFinal(plain.getBytes("UTF-8")));
        // Code and Msg stay plain JSON beside the encrypted Data, which is why they can still be
        // read when Data is rejected.
        return "{\"Code\":1,\"Msg\":\"ok\",\"Data\":\"" + data + "\"}";
    }

    @Test
    public void decodedDataCountsOnlyAfterAnIssuedUuid() throws Exception {
        TypeToken<ImageUpRepinseinfo> type = new TypeToken<ImageUpRepinseinfo>() {
        };
        String json = "{\"url\":\"http://img.example/1.png\"}";
        // The payload is a freshly issued UUID followed directly by the JSON. The decoder must
        // strip the UUID for the rest to parse as ImageUpRepinseinfo with its url.
        ResultWrapper<Object> ok = HttpUtil.dataDecode(answer(UUIDManager.getInstance().newUUID() + json), type);
        assertEquals("http://img.example/1.png", ((ImageUpRepinseinfo) ok.getData()).url);

        // A random UUID that UUIDManager never issued leaves Data null, while Code and Msg are
        // still read from the answer.
        ResultWrapper<Object> forged = HttpUtil.dataDecode(answer(UUID.randomUUID() + json), type);
        assertNull(forged.getData());
        assertEquals(1, (int) forged.getCode());
        assertEquals("ok", forged.getMsg());
        assertNull(HttpUtil.dataSwitch(""));
    }

    @Test
    public void eachParameterIsItsOwnEntry() throws Exception {
        FengWooPlugin plugin = new FengWooPlugin();
        plugin.addParams("key", "1");
        plugin.addParams("key", "2");
        // Two adds under the same name give two entries, in call order. Each entry is a JSON
        // object holding name and value.
        assertEquals(2, plugin.pluginParams.length());
        JSONObject first = plugin.pluginParams.getJSONObject(0);
        assertEquals("key", first.getString("name"));
        assertEquals("1", first.getString("value"));
        assertEquals("2", plugin.pluginParams.getJSONObject(1).getString("value"));
    }
}
