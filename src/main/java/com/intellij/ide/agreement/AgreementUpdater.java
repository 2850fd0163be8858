/*
 * Refreshes the stored text of an end-user agreement that the user has already accepted. The
 * constructor fixes the product id and agreement code, the major release build date as a number
 * and the EAP flag. updateAgreement reads the accepted version and returns if it is unknown;
 * otherwise it gathers a country and language from license attributes and user settings and hands
 * everything to requestAgreementUpdate. That method calls
 * AgreementUpdateRequestor.requestObtainAgreement and, on an OK response with non-empty content,
 * passes the content to EndUserAgreement.updateContent. The logger name, every log fragment and
 * the date pattern come from decodeString, which reads a static string table built once in the
 * static initializer and caches each decoded entry.
 */
package com.intellij.ide.agreement;

import com.intellij.ide.gdpr.EndUserAgreement;
import com.intellij.ide.gdpr.Version;
import com.intellij.ide.codewithme.ActionHandler;
import com.intellij.ide.core.AssetFlag;
import com.intellij.ide.session.LicensedAssetBase;
import com.intellij.license.data.ProductLicenseAttributes;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.jetbrains.codeWithMe.crypto.ServerRequestException;
import com.jetbrains.ls.responses.ObtainAgreementResponse;
import com.jetbrains.ls.responses.ResponseCode;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Requests updated content of an already accepted agreement and stores it.
 */
public class AgreementUpdater {
    /**
     * Logger whose category name comes from the decoded table; it is assigned last in the static
     * initializer because decodeString needs both string arrays to be set first.
     */
    private static final Logger LOG;
    private static final String text;

    /**
     * Sent with every request; agreementCode is also the key for reading the accepted version, for
     * storing new content, and it appears in each log message.
     */
    @NotNull private final String productId;
    @NotNull private final String agreementCode;
    /**
     * Built by formatting the major release build date with a decoded pattern and parsing the
     * result as a long, so the pattern must yield only digits (an optional leading sign aside) or
     * the constructor throws NumberFormatException.
     */
    private final long majorReleaseBuildDate;
    private final boolean isEap;

    /**
     * Encoded entries filled by the static initializer; decodeString picks a slot by a 16-bit
     * value computed from its arguments.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache parallel to encryptedStrings: a null slot means the entry is not decoded yet,
     * otherwise it holds the interned decoded text.
     */
    private static final String[] decryptedStrings;

    // Unpacks the encoded string table used by decodeString.
    static {
        // The table holds 23 entries; count advances once per segment across both passes, so the
        // packed data must contain at most 23 segments in total.
        String[] strings = new String[23];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first segment of the first pass; each later segment length is read from
        // the data itself.
        char partLength = 8;
        // Starts at -1 because the loop pre-increments it, so the first segment begins at 0 and
        // each later increment steps over the length character that follows the previous segment.
        int position = -1;
        // Per-pass key that is combined with the cycling seven-value key below; the second pass
        // sets a different one.
        int partKey = 75;
        boolean lastPart = false;
        // Runs two passes over packed data, each split into length-prefixed segments, with each
        // segment becoming one table entry.
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int xorKey;
                // The key for a character cycles through seven values by its index in the segment,
                // so index 7 uses the same value as index 0.
                switch (index % 7) {
                    case 0: xorKey = 14; break;
                    case 1: xorKey = 72; break;
                    case 2: xorKey = 35; break;
                    case 3: xorKey = 118; break;
                    case 4: xorKey = 61; break;
                    case 5: xorKey = 79; break;
                    default: xorKey = 19; break;
                }
                // Each character is XORed with partKey ^ xorKey; since that key depends only on
                // the index and the pass, characters decode independently of one another.
                chars[index] = (char) (chars[index] ^ (partKey ^ xorKey));
                index++;
            } while (index < chars.length);
            // Entries are interned and stored in segment order, so a slot number is the order in
            // which its segment appears.
            strings[count++] = new String(chars).intern();
            // After a segment, position points just past it; if data remains, that character is
            // the next segment's length and the loop repeats, and the next pre-increment skips it.
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            // When the first pass runs out of data, the fields are reset for the second pass with
            // its own key, a starting length of 15 and position -1; lastPart makes the end of the
            // second pass stop the loop.
            if (lastPart)
                break;
            packed = "";
            packedLength = ""
                    .length();
            partLength = 15;
            position = -1;
            partKey = 55;
            lastPart = true;
        }
        // Both arrays must be assigned before the first decodeString call below, since that method
        // reads and writes them.
        encryptedStrings = strings;
        decryptedStrings = new String[23];
        text = decodeString(838852117, -838852825, (int) 47292723749589L);
        LOG = Logger.getInstance(decodeString(838848000 + 4104, 838848000 + 498, (int) 47292723749589L));
    }

    /**
     * Reads application info once; the date and the EAP flag are stored, so every later request
     * uses the values from construction time.
     */
    public AgreementUpdater(@NotNull final String productId, @NotNull final String agreementCode) {
        this.productId = productId;
        this.agreementCode = agreementCode;
        ApplicationInfoEx appInfo = ApplicationInfoImpl.getShadowInstance();
        // Locale.US keeps the formatted digits ASCII whatever the default locale is, so
        // Long.parseLong can read them.
        majorReleaseBuildDate = Long.parseLong(new SimpleDateFormat(decodeString(1441507860 + (char) -28151, 1441507860 + 24911, (int) 89229387104459L), Locale.US)
                                        .format(appInfo.getMajorReleaseBuildDate().getTime()));
        isEap = appInfo.isEAP();
    }

    @NotNull
    private Version getAcceptedVersion() {
        // Reads the version recorded for this agreement code; callers rely on a non-null result
        // and test isUnknown instead of null.
        final Version version = EndUserAgreement.getAcceptedVersion(agreementCode);
        return version;
    }

    /**
     * Requests an update of the accepted agreement content; failures are ignored.
     */
    public void updateAgreement() {
        // An unknown version means nothing accepted is there to refresh, so no request is made and
        // nothing is logged.
        Version version = getAcceptedVersion();
        if (version.isUnknown())
            return;
        // Logged before any lookup, with agreementCode placed between two decoded fragments.
        LOG.info(decodeString(-692180670 - -27772, -692180670 - -(char) -23462, (int) 75633681934697L) + agreementCode + decodeString(-692180670 - -27771, -692180670 - -(char) -30085, (int) 75633681934697L));
        try {
            // Country stays null and language keeps the settings value unless the license
            // attributes are a LicensedAssetBase.
            String country = null;
            // Any exception from this chain, from the settings lookup or from the request is
            // caught below and discarded, so none of it reaches the caller.
            AssetFlag assetFlag = AssetFlag.getInstance();
            ActionHandler handler = assetFlag.setInfo();
            ProductLicenseAttributes attributes = handler.ServerAgent();
            String language = UserSettings.getInstance().getLocale().getLanguage();
            if (attributes instanceof LicensedAssetBase) {
                LicensedAssetBase asset = (LicensedAssetBase) attributes;
                // The asset alias is used as the language only when settings give none; a non-null
                // settings language wins.
                if (language == null)
                    language = asset.getAlias();
                // The country is taken from the asset whichever source supplied the language.
                country = asset.getAccessoryAssetID();
            }
            // A null country or language is passed on unchanged; the parameters of
            // requestAgreementUpdate are marked nullable for this.
            requestAgreementUpdate(version, country, language);
        } catch (Throwable ignored) { }
    }

    /**
     * Sends one request and either stores the returned content or records an error message;
     * errorMessage is the only state carried from the request to the logging that follows.
     */
    private void requestAgreementUpdate(@NotNull final Version version,
                                        @Nullable final String country,
                                        @Nullable final String language) throws IOException, ServerRequestException {
        String errorMessage = null;
        try {
            try {
                // The sixth argument is passed as null; majorReleaseBuildDate and isEap are the
                // values fixed in the constructor.
                final ObtainAgreementResponse response = AgreementUpdateRequestor.requestObtainAgreement(
                        productId,
                        agreementCode,
                        version.toString(),
                        country,
                        language,
                        null,
                        majorReleaseBuildDate,
                        isEap
                );

                // Only an OK code counts as success; any other code takes its message from the
                // response, which is logged after the try blocks.
                if (response.getResponseCode() == ResponseCode.OK) {
                    String newContent = response.getResult();

                    // Null or empty content on an OK response leaves the stored agreement
                    // untouched and only logs a different decoded message.
                    if (newContent != null && !newContent.isEmpty()) {
                        LOG.info(decodeString(135133170 - (char) -11866, -135133170 - -(char) -31185, (int) 124850539403929L) + agreementCode + decodeString(135133170 - (char) -11865, -135133170 - -(char) -23983, (int) 124850539403929L));
                        // The store comes after the log line; if updateContent throws,
                        // errorMessage is still null, so the outer catch rethrows without logging.
                        EndUserAgreement.updateContent(agreementCode, newContent);

                    } else {
                        LOG.info(decodeString(135133170 - (char) -11864, -135133170 - -(char) -2980, (int) 124850539403929L) + agreementCode + decodeString(135133170 - (char) -11863, -135133170 - -(char) -11470, (int) 124850539403929L));
                    }

                } else {
                    // May be null, in which case the final log is skipped.
                    errorMessage = response.getErrorMessage();
                }
            } catch (IOException | ServerRequestException e) {
                // The message is captured before rethrowing so that the outer catch can log it;
                // for these two exception types it is logged there unless getMessage returned
                // null.
                errorMessage = e.getMessage();
                throw e;
            }
        } catch (Throwable e) {
            // the error message is logged on the failing path as well as on the normal one
            if (errorMessage != null)
                LOG.info(decodeString(135133170 - (char) -11860, 135133170 - (char) -17776, (int) 124850539403929L) + agreementCode + decodeString(135133170 - (char) -11859, -135133170 - -(char) -20434, (int) 124850539403929L) + errorMessage);
            // Rethrowing a Throwable compiles here because the catch parameter is effectively
            // final, so Java's precise rethrow lets only IOException, ServerRequestException and
            // unchecked exceptions escape.
            throw e;
        }
        // Reached only when no exception escaped, so a non-OK response that carries a message is
        // logged once, here.
        if (errorMessage != null)
            LOG.info(decodeString(135133170 - (char) -11862, -135133170 - -(char) -11125, (int) 124850539403929L) + agreementCode + decodeString(135133170 - (char) -11861, 135133170 - (char) -26362, (int) 124850539403929L) + errorMessage);
    }

    // Decodes an entry of the string table once and caches the result.
    private static String decodeString(int param, int _agreementCode, int productId) {
        // The slot is param XOR productId XOR 0x3cd6, kept to the low 16 bits, and it must fall
        // within the 23 table slots or the array access throws; the parameters named
        // _agreementCode and productId are plain ints unrelated to the instance fields of the same
        // names.
        int hashcode = ((param ^ productId) ^ 0x3cd6);
        hashcode &= 0xFFFF;
        // A filled slot is returned without decoding again; two threads decoding the same slot
        // compute the same text, so a repeated write stores an equal value.
        if (decryptedStrings[hashcode] == null) {
            char[] chars = encryptedStrings[hashcode].toCharArray();
            int keyForLengthByte;
            // The low byte of the first encoded character selects a per-string offset; cases 0 to
            // 254 are listed and the default covers 255, the only other value the mask allows.
            switch (chars[0] & 0xFF) {
                case 0: keyForLengthByte = 56; break;
                case 1: keyForLengthByte = 243; break;
                case 2: keyForLengthByte = 189; break;
                case 3: keyForLengthByte = 244; break;
                case 4: keyForLengthByte = 175; break;
                case 5: keyForLengthByte = 171; break;
                case 6: keyForLengthByte = 204; break;
                case 7: keyForLengthByte = 209; break;
                case 8: keyForLengthByte = 109; break;
                case 9: keyForLengthByte = 210; break;
                case 10: keyForLengthByte = 85; break;
                case 11: keyForLengthByte = 74; break;
                case 12: keyForLengthByte = 43; break;
                case 13: keyForLengthByte = 136; break;
                case 14: keyForLengthByte = 137; break;
                case 15: keyForLengthByte = 118; break;
                case 16: keyForLengthByte = 122; break;
                case 17: keyForLengthByte = 38; break;
                case 18: keyForLengthByte = 42; break;
                case 19: keyForLengthByte = 173; break;
                case 20: keyForLengthByte = 99; break;
                case 21: keyForLengthByte = 79; break;
                case 22: keyForLengthByte = 181; break;
                case 23: keyForLengthByte = 65; break;
                case 24: keyForLengthByte = 223; break;
                case 25: keyForLengthByte = 232; break;
                case 26: keyForLengthByte = 117; break;
                case 27: keyForLengthByte = 127; break;
                case 28: keyForLengthByte = 48; break;
                case 29: keyForLengthByte = 203; break;
                case 30: keyForLengthByte = 101; break;
                case 31: keyForLengthByte = 191; break;
                case 32: keyForLengthByte = 148; break;
                case 33: keyForLengthByte = 222; break;
                case 34: keyForLengthByte = 147; break;
                case 35: keyForLengthByte = 212; break;
                case 36: keyForLengthByte = 97; break;
                case 37: keyForLengthByte = 52; break;
                case 38: keyForLengthByte = 228; break;
                case 39: keyForLengthByte = 54; break;
                case 40: keyForLengthByte = 27; break;
                case 41: keyForLengthByte = 246; break;
                case 42: keyForLengthByte = 143; break;
                case 43: keyForLengthByte = 211; break;
                case 44: keyForLengthByte = 7; break;
                case 45: keyForLengthByte = 71; break;
                case 46: keyForLengthByte = 121; break;
                case 47: keyForLengthByte = 35; break;
                case 48: keyForLengthByte = 245; break;
                case 49: keyForLengthByte = 252; break;
                case 50: keyForLengthByte = 33; break;
                case 51: keyForLengthByte = 94; break;
                case 52: keyForLengthByte = 63; break;
                case 53: keyForLengthByte = 126; break;
                case 54: keyForLengthByte = 247; break;
                case 55: keyForLengthByte = 100; break;
                case 56: keyForLengthByte = 195; break;
                case 57: keyForLengthByte = 112; break;
                case 58: keyForLengthByte = 5; break;
                case 59: keyForLengthByte = 142; break;
                case 60: keyForLengthByte = 182; break;
                case 61: keyForLengthByte = 218; break;
                case 62: keyForLengthByte = 170; break;
                case 63: keyForLengthByte = 107; break;
                case 64: keyForLengthByte = 78; break;
                case 65: keyForLengthByte = 72; break;
                case 66: keyForLengthByte = 183; break;
                case 67: keyForLengthByte = 32; break;
                case 68: keyForLengthByte = 179; break;
                case 69: keyForLengthByte = 93; break;
                case 70: keyForLengthByte = 119; break;
                case 71: keyForLengthByte = 177; break;
                case 72: keyForLengthByte = 28; break;
                case 73: keyForLengthByte = 9; break;
                case 74: keyForLengthByte = 47; break;
                case 75: keyForLengthByte = 26; break;
                case 76: keyForLengthByte = 158; break;
                case 77: keyForLengthByte = 248; break;
                case 78: keyForLengthByte = 3; break;
                case 79: keyForLengthByte = 68; break;
                case 80: keyForLengthByte = 129; break;
                case 81: keyForLengthByte = 70; break;
                case 82: keyForLengthByte = 98; break;
                case 83: keyForLengthByte = 88; break;
                case 84: keyForLengthByte = 96; break;
                case 85: keyForLengthByte = 50; break;
                case 86: keyForLengthByte = 239; break;
                case 87: keyForLengthByte = 240; break;
                case 88: keyForLengthByte = 236; break;
                case 89: keyForLengthByte = 184; break;
                case 90: keyForLengthByte = 237; break;
                case 91: keyForLengthByte = 11; break;
                case 92: keyForLengthByte = 144; break;
                case 93: keyForLengthByte = 73; break;
                case 94: keyForLengthByte = 24; break;
                case 95: keyForLengthByte = 164; break;
                case 96: keyForLengthByte = 23; break;
                case 97: keyForLengthByte = 59; break;
                case 98: keyForLengthByte = 31; break;
                case 99: keyForLengthByte = 83; break;
                case 100: keyForLengthByte = 84; break;
                case 101: keyForLengthByte = 166; break;
                case 102: keyForLengthByte = 151; break;
                case 103: keyForLengthByte = 13; break;
                case 104: keyForLengthByte = 22; break;
                case 105: keyForLengthByte = 225; break;
                case 106: keyForLengthByte = 67; break;
                case 107: keyForLengthByte = 15; break;
                case 108: keyForLengthByte = 131; break;
                case 109: keyForLengthByte = 46; break;
                case 110: keyForLengthByte = 20; break;
                case 111: keyForLengthByte = 185; break;
                case 112: keyForLengthByte = 138; break;
                case 113: keyForLengthByte = 149; break;
                case 114: keyForLengthByte = 235; break;
                case 115: keyForLengthByte = 37; break;
                case 116: keyForLengthByte = 120; break;
                case 117: keyForLengthByte = 234; break;
                case 118: keyForLengthByte = 157; break;
                case 119: keyForLengthByte = 12; break;
                case 120: keyForLengthByte = 186; break;
                case 121: keyForLengthByte = 150; break;
                case 122: keyForLengthByte = 255; break;
                case 123: keyForLengthByte = 80; break;
                case 124: keyForLengthByte = 214; break;
                case 125: keyForLengthByte = 226; break;
                case 126: keyForLengthByte = 167; break;
                case 127: keyForLengthByte = 141; break;
                case 128: keyForLengthByte = 254; break;
                case 129: keyForLengthByte = 18; break;
                case 130: keyForLengthByte = 197; break;
                case 131: keyForLengthByte = 51; break;
                case 132: keyForLengthByte = 187; break;
                case 133: keyForLengthByte = 69; break;
                case 134: keyForLengthByte = 207; break;
                case 135: keyForLengthByte = 57; break;
                case 136: keyForLengthByte = 242; break;
                case 137: keyForLengthByte = 64; break;
                case 138: keyForLengthByte = 251; break;
                case 139: keyForLengthByte = 162; break;
                case 140: keyForLengthByte = 17; break;
                case 141: keyForLengthByte = 201; break;
                case 142: keyForLengthByte = 95; break;
                case 143: keyForLengthByte = 205; break;
                case 144: keyForLengthByte = 165; break;
                case 145: keyForLengthByte = 227; break;
                case 146: keyForLengthByte = 44; break;
                case 147: keyForLengthByte = 168; break;
                case 148: keyForLengthByte = 90; break;
                case 149: keyForLengthByte = 133; break;
                case 150: keyForLengthByte = 25; break;
                case 151: keyForLengthByte = 250; break;
                case 152: keyForLengthByte = 172; break;
                case 153: keyForLengthByte = 128; break;
                case 154: keyForLengthByte = 62; break;
                case 155: keyForLengthByte = 124; break;
                case 156: keyForLengthByte = 174; break;
                case 157: keyForLengthByte = 53; break;
                case 158: keyForLengthByte = 76; break;
                case 159: keyForLengthByte = 202; break;
                case 160: keyForLengthByte = 213; break;
                case 161: keyForLengthByte = 253; break;
                case 162: keyForLengthByte = 153; break;
                case 163: keyForLengthByte = 60; break;
                case 164: keyForLengthByte = 208; break;
                case 165: keyForLengthByte = 115; break;
                case 166: keyForLengthByte = 196; break;
                case 167: keyForLengthByte = 169; break;
                case 168: keyForLengthByte = 161; break;
                case 169: keyForLengthByte = 241; break;
                case 170: keyForLengthByte = 140; break;
                case 171: keyForLengthByte = 220; break;
                case 172: keyForLengthByte = 224; break;
                case 173: keyForLengthByte = 132; break;
                case 174: keyForLengthByte = 176; break;
                case 175: keyForLengthByte = 249; break;
                case 176: keyForLengthByte = 145; break;
                case 177: keyForLengthByte = 29; break;
                case 178: keyForLengthByte = 36; break;
                case 179: keyForLengthByte = 159; break;
                case 180: keyForLengthByte = 163; break;
                case 181: keyForLengthByte = 30; break;
                case 182: keyForLengthByte = 106; break;
                case 183: keyForLengthByte = 221; break;
                case 184: keyForLengthByte = 229; break;
                case 185: keyForLengthByte = 104; break;
                case 186: keyForLengthByte = 82; break;
                case 187: keyForLengthByte = 75; break;
                case 188: keyForLengthByte = 193; break;
                case 189: keyForLengthByte = 45; break;
                case 190: keyForLengthByte = 230; break;
                case 191: keyForLengthByte = 114; break;
                case 192: keyForLengthByte = 194; break;
                case 193: keyForLengthByte = 111; break;
                case 194: keyForLengthByte = 152; break;
                case 195: keyForLengthByte = 103; break;
                case 196: keyForLengthByte = 77; break;
                case 197: keyForLengthByte = 180; break;
                case 198: keyForLengthByte = 66; break;
                case 199: keyForLengthByte = 146; break;
                case 200: keyForLengthByte = 102; break;
                case 201: keyForLengthByte = 87; break;
                case 202: keyForLengthByte = 113; break;
                case 203: keyForLengthByte = 92; break;
                case 204: keyForLengthByte = 6; break;
                case 205: keyForLengthByte = 41; break;
                case 206: keyForLengthByte = 49; break;
                case 207: keyForLengthByte = 231; break;
                case 208: keyForLengthByte = 108; break;
                case 209: keyForLengthByte = 0; break;
                case 210: keyForLengthByte = 188; break;
                case 211: keyForLengthByte = 219; break;
                case 212: keyForLengthByte = 160; break;
                case 213: keyForLengthByte = 198; break;
                case 214: keyForLengthByte = 40; break;
                case 215: keyForLengthByte = 216; break;
                case 216: keyForLengthByte = 192; break;
                case 217: keyForLengthByte = 139; break;
                case 218: keyForLengthByte = 156; break;
                case 219: keyForLengthByte = 123; break;
                case 220: keyForLengthByte = 34; break;
                case 221: keyForLengthByte = 61; break;
                case 222: keyForLengthByte = 135; break;
                case 223: keyForLengthByte = 110; break;
                case 224: keyForLengthByte = 91; break;
                case 225: keyForLengthByte = 8; break;
                case 226: keyForLengthByte = 16; break;
                case 227: keyForLengthByte = 155; break;
                case 228: keyForLengthByte = 125; break;
                case 229: keyForLengthByte = 190; break;
                case 230: keyForLengthByte = 105; break;
                case 231: keyForLengthByte = 86; break;
                case 232: keyForLengthByte = 238; break;
                case 233: keyForLengthByte = 19; break;
                case 234: keyForLengthByte = 21; break;
                case 235: keyForLengthByte = 58; break;
                case 236: keyForLengthByte = 215; break;
                case 237: keyForLengthByte = 130; break;
                case 238: keyForLengthByte = 206; break;
                case 239: keyForLengthByte = 217; break;
                case 240: keyForLengthByte = 39; break;
                case 241: keyForLengthByte = 116; break;
                case 242: keyForLengthByte = 2; break;
                case 243: keyForLengthByte = 178; break;
                case 244: keyForLengthByte = 154; break;
                case 245: keyForLengthByte = 89; break;
                case 246: keyForLengthByte = 55; break;
                case 247: keyForLengthByte = 233; break;
                case 248: keyForLengthByte = 1; break;
                case 249: keyForLengthByte = 4; break;
                case 250: keyForLengthByte = 10; break;
                case 251: keyForLengthByte = 134; break;
                case 252: keyForLengthByte = 14; break;
                case 253: keyForLengthByte = 199; break;
                case 254: keyForLengthByte = 81; break;
                default: keyForLengthByte = 200; break;
            }
            // The two starting keys come from _agreementCode XOR productId: key1 from its low byte
            // and key2 from its second byte, each minus the offset and wrapped to 0..255, e.g. a
            // low byte of 0x10 with offset 0x20 gives (0x10 - 0x20) & 0xFF = 0xF0.
            int keys = _agreementCode ^ productId;
            int key1 = ((keys & 0xFF) - keyForLengthByte) & 0xFF;
            int key2 = (((keys & 0xFFFF) >>> 8) - keyForLengthByte) & 0xFF;
            // Even-indexed characters use key1 and odd ones use key2, so each key evolves along
            // its own half of the string.
            for (int i = 0; i < chars.length; i++) {
                int shift = i % 2;
                chars[i] = (char) ((shift == 0) ? (chars[i] ^ (key1)) : (chars[i] ^ (key2)));
                // After each character, its key is rotated right by three bits within a byte and
                // XORed with the decoded character, so decoding must run left to right; e.g. key
                // 0x81 rotates to 0x30, and a decoded 0x41 then makes the next key 0x71, with the
                // final mask keeping only the low byte.
                if (shift == 0) key1 = (((key1 >>> 3) | (key1 << 5)) ^ ((int) chars[i])) & 0xFF;
                else key2 = (((key2 >>> 3) | (key2 << 5)) ^ ((int) chars[i])) & 0xFF;
            }
            // Interned and cached, so later calls for the same slot skip decoding.
            decryptedStrings[hashcode] = new String(chars).intern();
        }
        // Always read from the cache, so a first call and a repeated call return the same interned
        // instance.
        return decryptedStrings[hashcode];
    }
}
