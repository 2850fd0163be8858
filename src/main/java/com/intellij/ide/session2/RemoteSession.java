/*
 * Builds a session provider from a LicensedProject: the constructor reads a state, a name
 * expression, a date, a flag and a number from the project through reflective calls, derives an
 * owner key and a revision from them, and creates an AssetSerializer over a file placed in the
 * given directory. Members are reached through ReflectionHelper lookups keyed by long ids, and
 * many calls take a key split into char, short and int pieces that are cut from one long by the
 * same shifts throughout. The predicate sorts candidates into Node2, Component2 or BuildRecord and
 * either answers or throws Bailout, ValidationException or ExpiredException. Text is kept masked
 * in static arrays and unmasked lazily by decodeString. Most methods pass any throwable on
 * unchanged through rethrow.
 */
package com.intellij.ide.session2;

import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.session.SessionPredicate;
import com.intellij.ide.session.SessionProvider;
import com.intellij.ide.session.AssetSerializer;
import com.intellij.ide.session.AssetStore;
import com.intellij.ide.session.Bailout;
import com.intellij.ide.session.BuildRecord;
import com.intellij.ide.session.Component2;
import com.intellij.ide.session.model.EmptyMessage;
import com.intellij.ide.session.ExpiredException;
import com.intellij.ide.session.LicenseInfo;
import com.intellij.ide.session.Message;
import com.intellij.ide.session.Node2;
import com.intellij.ide.session.ParsedName;
import com.intellij.ide.session.ValidationException;
import com.intellij.ide.session.LicenseData;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Implements SessionProvider; the six instance fields are assigned once in the constructor and
 * only read afterwards, several of them through reflective field lookups rather than direct
 * access.
 */
public final class RemoteSession implements SessionProvider {
  /**
   * Owner key returned by a static reflective call that receives the project's state, a key and
   * the project's name expression.
   */
  private final ComponentKey owner;
  /**
   * Project date, or the construction time when the project gives none and Endpoint.isActive()
   * returned zero.
   */
  private final Date timestamp;
  /**
   * Result of the three-way revision rule in the constructor: zero, the project's value, or a
   * fallback value.
   */
  private final int revision;
  /**
   * Store built over the file in the given directory; set last, after every other field, because
   * building it reads other fields back.
   */
  private final AssetStore descriptor;
  /**
   * Project date formatted with a decoded pattern in Locale.US, or "" when the project returns no
   * date.
   */
  private final String formattedDate;
  /**
   * Flag returned by the project's reflective call with the enabled key pieces.
   */
  private final boolean enabled;
  /**
   * Fourteen masked entries filled by the static initializer; decodeString reads one of them per
   * slot.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings; a null entry means that slot has not been unmasked yet.
   */
  private static final String[] decodedStrings;

  static {
    // Slices each of two blobs into parts and unmasks every part into the next array slot; after
    // each part the following character gives the length of the next part, so the first length of
    // each blob is set by hand (8, then 21).
    final String[] encoded = new String[14];
    int loads = 0;
    String blob = "";
    int blobLength = blob.length();
    int partLength = 8;
    // Starting at -1 lets the pre-increment in the slice put the first part at index 0.
    int pos = -1;
    // Mixed with the seven-step mask; the second blob uses 39 instead of 67.
    int blobKey = 67;
    boolean secondBlob = false;
    while (true) {
      // The pre-increment also steps over the length character left by the previous part, e.g. a
      // first part of length 8 covers 0 to 7, the length sits at 8 and the next part starts at 9.
      final char[] chars = blob.substring(++pos, pos + partLength).toCharArray();
      int position = 0;
      // every part is masked with the blob key and a seven-step pattern
      do {
        final int mask;
        switch (position % 7) {
          case 0:
            mask = 110;
            break;
          case 1:
            mask = 116;
            break;
          case 2:
            mask = 45;
            break;
          case 3:
            mask = 20;
            break;
          case 4:
            mask = 111;
            break;
          case 5:
            mask = 121;
            break;
          default:
            mask = 30;
            break;
        }
        // The factor is blobKey XOR the step mask, e.g. position 0 of the first blob uses 67 ^ 110
        // = 45, and position 7 reuses the mask of position 0.
        chars[position] = (char) (chars[position] ^ (blobKey ^ mask));
        position++;
      }
      while (position < chars.length);
      // loads counts parts across both blobs, so the two blobs together can yield at most fourteen
      // parts to fit the array.
      encoded[loads++] = new String(chars).intern();
      // pos now points at the character after the part; while it is inside the blob, that
      // character is the next part's length and slicing goes on in the same blob.
      if ((pos += partLength) < blobLength) {
        partLength = blob.charAt(pos);
        continue;
      }
      // Ends the loop only once the second blob is used up; the first blob always hands over to
      // the second.
      if (secondBlob) {
        break;
      }
      // Resets position, length and key for the second blob so its first slice also starts at 0.
      blob = "";
      blobLength = blob.length();
      partLength = 21;
      pos = -1;
      blobKey = 39;
      secondBlob = true;
    }
    encodedStrings = encoded;
    // The decode cache starts with all entries null and is filled slot by slot by decodeString.
    decodedStrings = new String[14];
  }

  /**
   * Reads project data by reflection in a fixed order: state, name, owner, date, flag, number; the
   * revision rule and the store come later because they read back fields of this object that must
   * already be assigned.
   */
  public RemoteSession(@NotNull final LicensedProject project,
                       @Nullable final String store,
                       @NotNull final long revision,
                       @NotNull final File directory) {
    try {
      // Each key is the revision XORed with its own constant, so one revision value yields a
      // distinct argument for every reflective call.
      final long stateKey = revision ^ 0xe726dcbe84fL;
      final long nameKey = revision ^ 0x7c26ad09fd9eL;
      // A long key is split into its top 16 bits, the next 16 bits and the low 32 bits; e.g.
      // 0x0001000200000003 gives 1, 2 and 3, passed below as char, short and int.
      final int nameHigh = (int) (nameKey >>> 48);
      final int nameMid = (int) (nameKey << 16 >>> 48);
      final int nameLow = (int) (nameKey << 32 >>> 32);
      final long ownerKey = revision ^ 0x29115bfeefd9L;
      final long dateKey = revision ^ 0x463f9964b380L;
      final long enabledKey = revision ^ 0x6dd2184ce090L;
      final int enabledHigh = (int) (enabledKey >>> 48);
      final int enabledMid = (int) (enabledKey << 16 >>> 48);
      final int enabledLow = (int) (enabledKey << 32 >>> 32);
      final long revisionKey = revision ^ 0x57556b7dfd0eL;
      final int revisionHigh = (int) (revisionKey >>> 48);
      final int revisionMid = (int) (revisionKey << 16 >>> 48);
      final int revisionLow = (int) (revisionKey << 32 >>> 32);
      final long fallbackKey = revision ^ 0x301fc214d91bL;
      final long idKey = revision ^ 0x7c55bdfca3efL;
      final int idHigh = (int) (idKey >>> 48);
      final int idMid = (int) (idKey << 16 >>> 48);
      final int idLow = (int) (idKey << 32 >>> 32);
      final long storeKey = revision ^ 0x1e6e89e2de93L;
      // Read once; it steers both the timestamp choice and the revision rule below.
      final int access = Endpoint.isActive();

      // Null project or directory ends construction here, since throwFormatted always throws, with
      // IllegalArgumentException for slots 0 and 1.
      if (project == null) throwFormatted(0);
      if (directory == null) throwFormatted(1);

      final Object[] stateArgs = ReflectionHelper.arguments(stateKey);
      // The lookup receives the revision alongside its constant id.
      final Method getState = ReflectionHelper.findMethod(-8302377700521334119L, revision);
      final Object projectState;
      try {
        projectState = getState.invoke(project, stateArgs);
      }
      catch (InvocationTargetException e) {
        // Throws the target method's own exception instead of the wrapper; the outer catch then
        // passes it on unchanged, and every reflective call below follows this pattern.
        throw e.getTargetException();
      }
      final Object[] nameArgs = ReflectionHelper.arguments((char) nameHigh, (short) nameMid, nameLow);
      final Method getName = ReflectionHelper.findMethod(-8160227656466548325L, revision);
      final Object expression;
      try {
        expression = getName.invoke(project, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final Object[] ownerArgs = ReflectionHelper.arguments(projectState, ownerKey, expression);
      final Method createOwner = ReflectionHelper.findMethod(-8191604148256681763L, revision);
      final ComponentKey ownerValue;
      try {
        // A null target invokes the method statically; its result is cast to ComponentKey, so any
        // other result fails with ClassCastException.
        ownerValue = (ComponentKey) createOwner.invoke(null, ownerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.owner = ownerValue;
      final Object[] dateArgs = ReflectionHelper.arguments(dateKey);
      final Method getDate = ReflectionHelper.findMethod(-8160139249455759906L, revision);
      final Date expectedDate;
      try {
        expectedDate = (Date) getDate.invoke(project, dateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With access zero and no project date the current time is stored; with access non-zero the
      // project date is kept even when it is null.
      this.timestamp = access != 0 || expectedDate != null ? expectedDate : new Date();
      // Formats the project's own date, so a substituted current time never appears in this text.
      this.formattedDate =
        expectedDate != null ? new SimpleDateFormat(
          decodeString(-50068740 + -(char) -30304, -50068740 + -(char) -2948, (int) revision),
          Locale.US).format(expectedDate) : "";
      final Object[] enabledArgs = ReflectionHelper.arguments((char) enabledHigh, (short) enabledMid, enabledLow);
      final Method getKind = ReflectionHelper.findMethod(-8300625480694380346L, revision);
      final boolean kind;
      try {
        // The Boolean result is unboxed, so a null return fails with NullPointerException, which
        // the outer catch passes on.
        kind = (Boolean) getKind.invoke(project, enabledArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.enabled = kind;
      final Object[] valueArgs = ReflectionHelper.arguments((char) revisionHigh, (short) revisionMid, revisionLow);
      final Method getValue = ReflectionHelper.findMethod(-8160097823698851423L, revision);
      final int value;
      try {
        // Project number that feeds the revision rule; like the flag above it is unboxed.
        value = (Integer) getValue.invoke(project, valueArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final int revisionValue;
      // E.g. revision 5 with access set gives 0; revision 5, access 0 and value 7 gives 7;
      // revision 5, access 0 and value 0 goes to the fallback; revision -1 takes the value only
      // when access is set and otherwise goes to the fallback.
      if (revision >= 0L && access != 0) {
        // this path leaves the revision at zero
        revisionValue = 0;
      }
      else if (revision >= 0L ? value != 0 : access != 0) {
        revisionValue = value;
      }
      else {
        // The fallback starts at the project value, so that value stays when the lookup or the
        // call fails.
        int fallback = value;
        try {
          // The field read here uses the same id that is cast to Date when the store is built
          // below, and is passed with fallbackKey to a static call.
          final Object[] fallbackArgs = ReflectionHelper.arguments(fallbackKey,
            ReflectionHelper.findField(-8160001656820496175L, revision).get(this));
          final Method getFallback = ReflectionHelper.findMethod(-8303993001830506936L, revision);
          try {
            fallback = (Integer) getFallback.invoke(null, fallbackArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable ignored) {
        }
        revisionValue = fallback;
      }
      this.revision = revisionValue;
      // Read back after owner has been assigned; the same id is cast to ComponentKey when the
      // store is built, and the identifier call runs on the object read.
      final Object ownerField = ReflectionHelper.findField(-8160380214954068991L, revision).get(this);
      final Object[] idArgs = ReflectionHelper.arguments((char) idHigh, (short) idMid, idLow);
      final Method getIdentifier = ReflectionHelper.findMethod(-8311111656020255625L, revision);
      final String clause;
      try {
        clause = (String) getIdentifier.invoke(ownerField, idArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Name is a decoded prefix, the identifier clause and a decoded suffix, resolved to an
      // absolute path under directory.
      final String fileName = new File(directory,
                                       decodeString(-50068740 + -(char) -30305, 50068740 + (char) -19568, (int) revision) + clause +
                                       decodeString(-50068740 + -(char) -30306, 50068740 + (char) -18895, (int) revision))
        .getAbsolutePath();
      // The store receives the reflected owner, storeKey, the same reflected Date twice, the
      // caller's store text and the same path twice.
      final AssetStore interface_ = new AssetSerializer(
        (ComponentKey) ReflectionHelper.findField(-8160380214954068991L, revision).get(this),
        storeKey,
        (Date) ReflectionHelper.findField(-8160001656820496175L, revision).get(this),
        (Date) ReflectionHelper.findField(-8160001656820496175L, revision).get(this),
        store,
        fileName,
        fileName);
      this.descriptor = interface_;
    }
    catch (Throwable throwable) {
      // Passes the original throwable on unchanged, even a checked one.
      throw rethrow(throwable);
    }
  }

  @Override
  public boolean isEnabled(final char keyHigh, final short keyMiddle, final int keyLow) {
    try {
      final Field flag =
        ReflectionHelper.findField(6293847436055351211L, (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>>
                                                                                                          32);
      final boolean isEnabled = flag.getBoolean(this);
      return isEnabled;
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public LicenseData createDescriptor(final long store, final String root) {
    // The store argument serves both as the source of the version and entry keys and as the lookup
    // key for the fields and the method.
    final long versionKey = store ^ 0xe619365169eL;
    final int versionHigh = (int) (versionKey >>> 48);
    final int versionMid = (int) (versionKey << 16 >>> 48);
    final int versionLow = (int) (versionKey << 32 >>> 32);
    final long entryKey = store ^ 0x38d6064ce9e7L;
    try {
      final Field repositoryInfo = ReflectionHelper.findField(4301486687945539952L, store);
      final Object setting = repositoryInfo.get(this);
      final Object[] versionArgs = ReflectionHelper.arguments((char) versionHigh, (short) versionMid, versionLow);
      final Method getVersion = ReflectionHelper.findMethod(4168518852601473286L, store);
      final String version;
      try {
        // The version call runs on the object held in the field found above, not on this session.
        version = (String) getVersion.invoke(setting, versionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      final LicenseInfo entry = new LicenseInfo(root, entryKey, version,
                                                (Date) ReflectionHelper.findField(4301126271183895968L, store).get(this),
                                                (Date) ReflectionHelper.findField(4301126271183895968L, store).get(this));
      return entry;
    }
    catch (Throwable throwable) {
      return null;
    }
  }

  @Override
  public BuildRecord createRecord(final String source, final long folder, final String logPath,
                                  final String planId, final int buildNumber, final String category, final long startedAt,
                                  final String buildId, final String pathToJar) {
    final long recordKey = startedAt ^ 0x72e5fecada56L;
    // The top 16 bits go in as char and the middle 16 bits as short before planId, and the low 32
    // bits go in as int after buildNumber.
    final BuildRecord buildEntry = new BuildRecord(source, folder, logPath, (char) (int) (recordKey >>> 48), (short) (int)
                                                        (recordKey << 16 >>> 48), planId, buildNumber, (int) (recordKey << 32 >>> 32),
                                                   category,
                                                   buildId, pathToJar);
    return buildEntry;
  }

  @Override
  public SessionPredicate predicate() {
    final SessionPredicate predicate = candidate -> {
      try {
        // A fixed key stands in for a caller's key here, so every key piece below is the same on
        // each call.
        final long gClassRequestUid = 111030948236194L;
        final long checkKey = gClassRequestUid ^ 0x2fbfe13a92f5L;
        final long entryKey = gClassRequestUid ^ 0x76ae2fe9c5b2L;
        final int entryHigh = (int) (entryKey >>> 48);
        final int entryMid = (int) (entryKey << 16 >>> 48);
        final int entryLow = (int) (entryKey << 32 >>> 32);
        final long nameKey = gClassRequestUid ^ 0x2537d73aa561L;
        final int nameHigh = (int) (nameKey >>> 48);
        final int nameMid = (int) (nameKey << 16 >>> 48);
        final int nameLow = (int) (nameKey << 32 >>> 32);
        final long testKey = gClassRequestUid ^ 0x4f01545d5bfaL;
        final int testHigh = (int) (testKey >>> 48);
        final int testMid = (int) (testKey << 16 >>> 48);
        final int testLow = (int) (testKey << 32 >>> 32);
        final long expiryKey = gClassRequestUid ^ 0x22da3bbb222dL;
        final int expiryHigh = (int) (expiryKey >>> 48);
        final int expiryMid = (int) (expiryKey << 16 >>> 48);
        final int expiryLow = (int) (expiryKey << 32 >>> 32);
        final long expiredKey = gClassRequestUid ^ 0x426e1f07b64L;
        final long validKey = gClassRequestUid ^ 0x3f4626084bf7L;
        final int validHigh = (int) (validKey >>> 48);
        final int validMid = (int) (validKey << 16 >>> 48);
        final int validLow = (int) (validKey << 32 >>> 32);
        final long sourceKey = gClassRequestUid ^ 0x2e2dd2e15a00L;
        final long parseKey = gClassRequestUid ^ 0x6ec0a9f4316cL;
        final int parseHigh = (int) (parseKey >>> 48);
        final int parseMid = (int) (parseKey << 16 >>> 48);
        final int parseLow = (int) (parseKey << 32 >>> 32);
        final long ownerKey = gClassRequestUid ^ 0x7b24aac2401bL;
        final int ownerHigh = (int) (ownerKey >>> 48);
        final int ownerMid = (int) (ownerKey << 16 >>> 48);
        final int ownerLow = (int) (ownerKey << 32 >>> 32);
        final long formatKey = gClassRequestUid ^ 0x792a34614280L;
        // A zero state short-circuits before any reflection: only Node2 candidates match.
        final int state = Endpoint.state();
        if (state == 0) {
          return candidate instanceof Node2;
        }
        // Branch order matters: a candidate that is a Node2 never reaches the later tests. A false
        // check answers true, a true check throws Bailout.
        if (candidate instanceof Node2) {
          final Object[] checkArgs = ReflectionHelper.arguments(checkKey);
          final Method check = ReflectionHelper.findMethod(-8440070523049317627L, gClassRequestUid);
          final boolean checked;
          try {
            checked = (Boolean) check.invoke(candidate, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!checked)
            return true;
          throw new Bailout();
        }
        if (candidate instanceof Component2) {
          // Runs the entry call on the component, then passes it a Message holding a name read off
          // a session field; any answer other than Boolean.TRUE throws ValidationException.
          final Component2 component = (Component2) candidate;
          final Boolean result = Boolean.TRUE;
          final Object[] entryArgs = ReflectionHelper.arguments((char) entryHigh, (short) entryMid, entryLow);
          final Method putAll = ReflectionHelper.findMethod(-8447739677091505407L, gClassRequestUid);
          final Object entry;
          try {
            entry = putAll.invoke(component, entryArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Object nameSource = ReflectionHelper.findField(-8624718688214355313L, gClassRequestUid).get(this);
          final Object[] nameArgs = ReflectionHelper.arguments((char) nameHigh, (short) nameMid, nameLow);
          final Method getName = ReflectionHelper.findMethod(-8491916867868566791L, gClassRequestUid);
          final String name;
          try {
            name = (String) getName.invoke(nameSource, nameArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Message message = new Message(name);
          final Object[] testArgs = ReflectionHelper.arguments((char) testHigh, (short) testMid, message, testLow);
          final Method putMethod = ReflectionHelper.findMethod(-8448653489805678895L, gClassRequestUid);
          final Object treeRoot;
          try {
            treeRoot = putMethod.invoke(entry, testArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!result.equals(treeRoot))
            throw new ValidationException(
              decodeString(-1748604870 + -(char) -6039, 1748735940 - (char) -9671, (int) gClassRequestUid));
          // Same check as for Node2, repeated after the message test: a false result answers true.
          final Object[] checkArgs = ReflectionHelper.arguments(checkKey);
          final Method acceptMethod = ReflectionHelper.findMethod(-8440070523049317627L, gClassRequestUid);
          final boolean accepted;
          try {
            accepted = (Boolean) acceptMethod.invoke(candidate, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!accepted)
            return true;
          final Boolean expected = Boolean.TRUE;
          // A second entry receives an EmptyMessage; a TRUE answer throws Bailout, otherwise the
          // candidate's expiry date goes into ExpiredException, so this branch never answers
          // false.
          final Object[] secondEntryArgs = ReflectionHelper.arguments((char) entryHigh, (short) entryMid, entryLow);
          final Method secondPutAll = ReflectionHelper.findMethod(-8447739677091505407L, gClassRequestUid);
          final Object secondEntry;
          try {
            secondEntry = secondPutAll.invoke(component, secondEntryArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final EmptyMessage emptyMessage = new EmptyMessage();
          final Object[] emptyArgs = ReflectionHelper.arguments((char) testHigh, (short) testMid, emptyMessage, testLow);
          final Method secondPutMethod = ReflectionHelper.findMethod(-8448653489805678895L, gClassRequestUid);
          final Object emptyResult;
          try {
            emptyResult = secondPutMethod.invoke(secondEntry, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (expected.equals(emptyResult))
            throw new Bailout();
          final Object[] expiryArgs = ReflectionHelper.arguments((char) expiryHigh, (short) expiryMid, expiryLow);
          final Method getExpiry = ReflectionHelper.findMethod(-8448731480911459089L, gClassRequestUid);
          final Date expiry;
          try {
            expiry = (Date) getExpiry.invoke(candidate, expiryArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          throw new ExpiredException(expiredKey, expiry);
        }
        // Candidates of none of the three types answer false.
        if (!(candidate instanceof BuildRecord)) {
          return false;
        }
        final BuildRecord descriptor = (BuildRecord) candidate;
        final Object[] validArgs = ReflectionHelper.arguments((char) validHigh, (short) validMid, validLow);
        // An invalid BuildRecord answers false before any string is read.
        final Method verifyLicenseFallback = ReflectionHelper.findMethod(-8472060437171002314L, gClassRequestUid);
        final boolean valid;
        try {
          valid = (Boolean) verifyLicenseFallback.invoke(descriptor, validArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!valid) {
          return false;
        }
        final Object[] sourceArgs = ReflectionHelper.arguments(sourceKey);
        final Method verifyLicense = ReflectionHelper.findMethod(-8538166830618601899L, gClassRequestUid);
        final String licenseStr2;
        try {
          licenseStr2 = (String) verifyLicense.invoke(descriptor, sourceArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The record's string is parsed and a descriptor string drawn from it; a null descriptor
        // skips the comparison and ends in ValidationException.
        final ParsedName parsedDescriptor = new ParsedName(licenseStr2);
        final Object[] parseArgs = ReflectionHelper.arguments((char) parseHigh, (short) parseMid, parseLow);
        final Method verifyDescriptor = ReflectionHelper.findMethod(-8629651667226837572L, gClassRequestUid);
        final String descriptor2;
        try {
          descriptor2 = (String) verifyDescriptor.invoke(parsedDescriptor, parseArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (descriptor2 != null) {
          // Reads this session's owner through getOwner with the owner key pieces, then its name,
          // and computes the expected text from that name and formatKey by a static call.
          final Object[] ownerArgs = ReflectionHelper.arguments((char) ownerHigh, (short) ownerMid, ownerLow);
          final Method getOwner = ReflectionHelper.findMethod(-8624746325390491520L, gClassRequestUid);
          final Object ownerValue;
          try {
            ownerValue = getOwner.invoke(this, ownerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Object[] nameArgs = ReflectionHelper.arguments((char) nameHigh, (short) nameMid, nameLow);
          final Method getName = ReflectionHelper.findMethod(-8491916867868566791L, gClassRequestUid);
          final Object value;
          try {
            value = getName.invoke(ownerValue, nameArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          final Object[] formatArgs = ReflectionHelper.arguments(value, formatKey);
          final Method getPath = ReflectionHelper.findMethod(-8531395967818341187L, gClassRequestUid);
          final String value2;
          try {
            value2 = (String) getPath.invoke(null, formatArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Only an exact match answers false.
          if (descriptor2.equals(value2)) {
            return false;
          }
        }
        // A mismatch or a null descriptor throws, so a BuildRecord never answers true.
        throw new ValidationException(decodeString(-1748604870 + -(char) -6044, -1748604870 + -(char) -1331,
                                                   (int) gClassRequestUid));
      }
      catch (Throwable throwable) {
        // Bailout, ValidationException and ExpiredException thrown above pass through unchanged,
        // so the predicate's caller sees them directly.
        throw rethrow(throwable);
      }
    };
    return predicate;
  }

  @Override
  public AssetStore getStore(final long id) {
    try {
      final Field storeField =
        ReflectionHelper.findField(-9173367471441528242L, id);
      final AssetStore store = (AssetStore) storeField.get(this);
      return store;
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  public int getRevision(final long id) {
    try {
      final Field revision =
        ReflectionHelper.findField(8493137286728572495L, id);
      final int value = revision.getInt(this);
      return value;
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  @NotNull
  public ComponentKey getOwner(final char keyHigh, final short keyMiddle, final int keyLow) {
    try {
      final long label =
        (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>>
        32;
      try {
        final Field owner = ReflectionHelper.findField(-4011120497293184364L, label);
        final ComponentKey value = (ComponentKey) owner.get(this);
        if (value == null) {
          final Object[] arguments = ReflectionHelper.arguments(2);
          final Method method = ReflectionHelper.findMethod(-4010734506073418189L, label);
          try {
            method.invoke(null, arguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      }
      catch (IllegalArgumentException ignored) {
        throw unwrap(ignored);
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  @Override
  @NotNull
  public Date getTimestamp(final long descriptor) {
    try {
      try {
        final Field firstSeen =
          ReflectionHelper.findField(3811044678646903539L, descriptor);
        final Date value = (Date) firstSeen.get(this);
        if (descriptor > 0L && value == null) {
          final Object[] arguments = ReflectionHelper.arguments(3);
          final Method method = ReflectionHelper.findMethod(3810174177502718596L, descriptor);
          try {
            method.invoke(null, arguments);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return value;
      }
      catch (IllegalArgumentException ignored) {
        throw unwrap(ignored);
      }
    }
    catch (Throwable throwable) {
      throw rethrow(throwable);
    }
  }

  /**
   * Always ends by throwing: IllegalStateException for 2 and 3, IllegalArgumentException for other
   * values, with the message formatted from a decoded format and decoded arguments.
   */
  private static void throwFormatted(final int args) {
    try {
      final long checkExpired = 87001027453217L;
      final int mode = Endpoint.isActive();
      final String format;
      switch (args) {
        case 2:
        case 3:
          format = decodeString(2125037910 + 21505, 2125037910 + 2107, (int) checkExpired);
          break;
        default:
          format = decodeString(2125037910 + 21502, 2125037910 + 13734, (int) checkExpired);
          break;
      }
      final int size;
      // With a non-zero mode the array length equals args; with mode zero it is 2 for args 2 and 3
      // and 3 for any other value.
      if (mode != 0) {
        size = args;
      }
      else {
        switch (args) {
          case 2:
          case 3:
            size = 2;
            break;
          default:
            size = 3;
            break;
        }
      }
      Object[] arguments = new Object[size];
      // Slot 0 is filled only when mode is zero.
      if (mode == 0) {
        switch (args) {
          case 1:
            arguments[0] = decodeString(2125037910 + 21507, -2125037910 - 9790, (int) checkExpired);
            break;
          case 2:
          case 3:
            arguments[0] = decodeString(2125037910 + 21506, 2125037910 + 8459, (int) checkExpired);
            break;
          default:
            arguments[0] = decodeString(2125037910 + 21504, -2125037910 - 19242, (int) checkExpired);
            break;
        }
      }
      // with a non-zero mode each value falls through to the next one
      switch (args) {
        // With mode zero each value keeps its own text; with a non-zero mode every value ends on
        // the case 3 text after the earlier writes are overwritten.
        default:
          arguments[1] = decodeString(2125037910 + 21509, 2125037910 + 15059, (int) checkExpired);
          if (mode == 0) {
            break;
          }
        case 2:
          arguments[1] = decodeString(2125037910 + 21508, -2125037910 - 5392, (int) checkExpired);
          if (mode == 0) {
            break;
          }
        case 3:
          arguments[1] = decodeString(2125037910 + 21511, -2125037910 - 1317, (int) checkExpired);
          break;
      }
      // Slot 2 is written only for values other than 2 and 3, which match the three-element array
      // given for those values in mode zero.
      switch (args) {
        case 2:
        case 3:
          break;
        default:
          arguments[2] = decodeString(2125037910 + 21510, 2125037910 + 934, (int) checkExpired);
          break;
      }
      // Cases 2 and 3 build the same IllegalStateException; only the exception type sets them
      // apart from the other values.
      switch (args) {
        case 2:
          throw new IllegalStateException(String.format(format, arguments));
        case 3:
          throw new IllegalStateException(String.format(format, arguments));
        default:
          throw new IllegalArgumentException(String.format(format, arguments));
      }
    }
    catch (Throwable throwable) {
      // The exception thrown above arrives here and leaves unchanged.
      throw rethrow(throwable);
    }
  }

  /**
   * Identity function, so throw unwrap(e) throws e itself.
   */
  private static Throwable unwrap(final Throwable throwable) {
    return throwable;
  }

  /**
   * Unmasks a cached entry on first use: the slot is the low 16 bits of index ^ key ^ 0xfffff470,
   * the entry's first character picks a shift from the table, and seed ^ key gives the starting
   * masks for even and odd positions.
   */
  private static String decodeString(final int index, final int seed, final int key) {
    final int slot = (index ^ key ^ 0xfffff470) & 0xffff;
    // The cache is keyed by slot alone, so the seed and key of the first call for a slot decide
    // the text kept there.
    if (decodedStrings[slot] == null) {
      final char[] chars = encodedStrings[slot].toCharArray();
      final int shift;
      // Only the low byte of the first character selects the shift; the default branch covers 255.
      switch (chars[0] & 0xff) {
        case 0: shift = 171; break;
        case 1: shift = 201; break;
        case 2: shift = 124; break;
        case 3: shift = 181; break;
        case 4: shift = 83; break;
        case 5: shift = 3; break;
        case 6: shift = 134; break;
        case 7: shift = 184; break;
        case 8: shift = 99; break;
        case 9: shift = 252; break;
        case 10: shift = 126; break;
        case 11: shift = 112; break;
        case 12: shift = 223; break;
        case 13: shift = 129; break;
        case 14: shift = 183; break;
        case 15: shift = 90; break;
        case 16: shift = 153; break;
        case 17: shift = 28; break;
        case 18: shift = 6; break;
        case 19: shift = 35; break;
        case 20: shift = 63; break;
        case 21: shift = 71; break;
        case 22: shift = 96; break;
        case 23: shift = 54; break;
        case 24: shift = 244; break;
        case 25: shift = 144; break;
        case 26: shift = 213; break;
        case 27: shift = 1; break;
        case 28: shift = 108; break;
        case 29: shift = 177; break;
        case 30: shift = 21; break;
        case 31: shift = 240; break;
        case 32: shift = 109; break;
        case 33: shift = 194; break;
        case 34: shift = 224; break;
        case 35: shift = 158; break;
        case 36: shift = 217; break;
        case 37: shift = 196; break;
        case 38: shift = 18; break;
        case 39: shift = 9; break;
        case 40: shift = 236; break;
        case 41: shift = 198; break;
        case 42: shift = 246; break;
        case 43: shift = 178; break;
        case 44: shift = 155; break;
        case 45: shift = 211; break;
        case 46: shift = 67; break;
        case 47: shift = 156; break;
        case 48: shift = 46; break;
        case 49: shift = 182; break;
        case 50: shift = 77; break;
        case 51: shift = 199; break;
        case 52: shift = 94; break;
        case 53: shift = 179; break;
        case 54: shift = 25; break;
        case 55: shift = 253; break;
        case 56: shift = 214; break;
        case 57: shift = 13; break;
        case 58: shift = 185; break;
        case 59: shift = 78; break;
        case 60: shift = 150; break;
        case 61: shift = 243; break;
        case 62: shift = 143; break;
        case 63: shift = 189; break;
        case 64: shift = 88; break;
        case 65: shift = 187; break;
        case 66: shift = 233; break;
        case 67: shift = 65; break;
        case 68: shift = 76; break;
        case 69: shift = 89; break;
        case 70: shift = 226; break;
        case 71: shift = 14; break;
        case 72: shift = 140; break;
        case 73: shift = 100; break;
        case 74: shift = 200; break;
        case 75: shift = 139; break;
        case 76: shift = 159; break;
        case 77: shift = 36; break;
        case 78: shift = 250; break;
        case 79: shift = 180; break;
        case 80: shift = 204; break;
        case 81: shift = 98; break;
        case 82: shift = 74; break;
        case 83: shift = 110; break;
        case 84: shift = 48; break;
        case 85: shift = 118; break;
        case 86: shift = 247; break;
        case 87: shift = 152; break;
        case 88: shift = 104; break;
        case 89: shift = 154; break;
        case 90: shift = 141; break;
        case 91: shift = 40; break;
        case 92: shift = 57; break;
        case 93: shift = 44; break;
        case 94: shift = 209; break;
        case 95: shift = 17; break;
        case 96: shift = 8; break;
        case 97: shift = 195; break;
        case 98: shift = 81; break;
        case 99: shift = 22; break;
        case 100: shift = 116; break;
        case 101: shift = 33; break;
        case 102: shift = 11; break;
        case 103: shift = 102; break;
        case 104: shift = 64; break;
        case 105: shift = 193; break;
        case 106: shift = 237; break;
        case 107: shift = 16; break;
        case 108: shift = 117; break;
        case 109: shift = 232; break;
        case 110: shift = 47; break;
        case 111: shift = 61; break;
        case 112: shift = 157; break;
        case 113: shift = 41; break;
        case 114: shift = 161; break;
        case 115: shift = 160; break;
        case 116: shift = 125; break;
        case 117: shift = 69; break;
        case 118: shift = 174; break;
        case 119: shift = 85; break;
        case 120: shift = 106; break;
        case 121: shift = 239; break;
        case 122: shift = 218; break;
        case 123: shift = 27; break;
        case 124: shift = 137; break;
        case 125: shift = 82; break;
        case 126: shift = 142; break;
        case 127: shift = 136; break;
        case 128: shift = 45; break;
        case 129: shift = 135; break;
        case 130: shift = 92; break;
        case 131: shift = 58; break;
        case 132: shift = 133; break;
        case 133: shift = 39; break;
        case 134: shift = 0; break;
        case 135: shift = 12; break;
        case 136: shift = 105; break;
        case 137: shift = 146; break;
        case 138: shift = 52; break;
        case 139: shift = 231; break;
        case 140: shift = 235; break;
        case 141: shift = 221; break;
        case 142: shift = 55; break;
        case 143: shift = 242; break;
        case 144: shift = 167; break;
        case 145: shift = 73; break;
        case 146: shift = 170; break;
        case 147: shift = 56; break;
        case 148: shift = 7; break;
        case 149: shift = 248; break;
        case 150: shift = 249; break;
        case 151: shift = 53; break;
        case 152: shift = 122; break;
        case 153: shift = 192; break;
        case 154: shift = 101; break;
        case 155: shift = 42; break;
        case 156: shift = 113; break;
        case 157: shift = 176; break;
        case 158: shift = 138; break;
        case 159: shift = 188; break;
        case 160: shift = 238; break;
        case 161: shift = 166; break;
        case 162: shift = 131; break;
        case 163: shift = 173; break;
        case 164: shift = 120; break;
        case 165: shift = 91; break;
        case 166: shift = 172; break;
        case 167: shift = 107; break;
        case 168: shift = 66; break;
        case 169: shift = 130; break;
        case 170: shift = 114; break;
        case 171: shift = 84; break;
        case 172: shift = 162; break;
        case 173: shift = 79; break;
        case 174: shift = 30; break;
        case 175: shift = 197; break;
        case 176: shift = 29; break;
        case 177: shift = 60; break;
        case 178: shift = 34; break;
        case 179: shift = 212; break;
        case 180: shift = 15; break;
        case 181: shift = 37; break;
        case 182: shift = 20; break;
        case 183: shift = 68; break;
        case 184: shift = 128; break;
        case 185: shift = 207; break;
        case 186: shift = 127; break;
        case 187: shift = 202; break;
        case 188: shift = 163; break;
        case 189: shift = 165; break;
        case 190: shift = 206; break;
        case 191: shift = 230; break;
        case 192: shift = 2; break;
        case 193: shift = 123; break;
        case 194: shift = 115; break;
        case 195: shift = 216; break;
        case 196: shift = 103; break;
        case 197: shift = 5; break;
        case 198: shift = 62; break;
        case 199: shift = 145; break;
        case 200: shift = 149; break;
        case 201: shift = 255; break;
        case 202: shift = 168; break;
        case 203: shift = 228; break;
        case 204: shift = 132; break;
        case 205: shift = 121; break;
        case 206: shift = 87; break;
        case 207: shift = 119; break;
        case 208: shift = 49; break;
        case 209: shift = 222; break;
        case 210: shift = 164; break;
        case 211: shift = 72; break;
        case 212: shift = 219; break;
        case 213: shift = 220; break;
        case 214: shift = 70; break;
        case 215: shift = 111; break;
        case 216: shift = 241; break;
        case 217: shift = 24; break;
        case 218: shift = 10; break;
        case 219: shift = 86; break;
        case 220: shift = 191; break;
        case 221: shift = 190; break;
        case 222: shift = 229; break;
        case 223: shift = 169; break;
        case 224: shift = 43; break;
        case 225: shift = 148; break;
        case 226: shift = 38; break;
        case 227: shift = 31; break;
        case 228: shift = 205; break;
        case 229: shift = 227; break;
        case 230: shift = 215; break;
        case 231: shift = 97; break;
        case 232: shift = 175; break;
        case 233: shift = 95; break;
        case 234: shift = 75; break;
        case 235: shift = 19; break;
        case 236: shift = 4; break;
        case 237: shift = 254; break;
        case 238: shift = 51; break;
        case 239: shift = 245; break;
        case 240: shift = 251; break;
        case 241: shift = 32; break;
        case 242: shift = 208; break;
        case 243: shift = 147; break;
        case 244: shift = 225; break;
        case 245: shift = 50; break;
        case 246: shift = 80; break;
        case 247: shift = 186; break;
        case 248: shift = 59; break;
        case 249: shift = 234; break;
        case 250: shift = 151; break;
        case 251: shift = 203; break;
        case 252: shift = 93; break;
        case 253: shift = 23; break;
        case 254: shift = 210; break;
        default: shift = 26; break;
      }
      final int mixed = seed ^ key;
      // Low byte of mixed minus shift, wrapped into 0 to 255; e.g. a low byte of 10 and shift 20
      // give -10, stored as 246.
      int evenMask = (mixed & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      // The same rule applied to the second byte of mixed gives the starting mask for odd
      // positions.
      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // After each character is unmasked, its mask is rotated right by 3 within 8 bits and XORed
      // with that character, so each output depends on the earlier ones of the same parity; e.g.
      // mask 1 rotates to 32.
      for (int position = 0; position < chars.length; position++) {
        if (position % 2 == 0) {
          chars[position] = (char) (chars[position] ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (chars[position] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
        }
      }
      // Interned and stored, so later calls for this slot return the cached text without unmasking
      // again.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * The cast to T is unchecked at run time, so any throwable, checked or not, leaves undeclared;
   * the RuntimeException return type lets callers write throw rethrow(e) so the compiler treats
   * the path as ended.
   */
  private static <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
    throw (T) thrown;
  }
}
