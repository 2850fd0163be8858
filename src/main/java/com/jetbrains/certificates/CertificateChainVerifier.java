package com.jetbrains.certificates;

import com.intellij.ide.assets.AssetFlag;
import com.intellij.runtime.support.errors.GuardException;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.codeWithMe.crypto.CertificateSource;
import com.jetbrains.security.core.ValidatedCertificate;
import com.jetbrains.crypto.bundled.lib.core.cipher.params.RsaKeyParams;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.CRL;
import java.security.cert.CertPath;
import java.security.cert.CertPathValidatorResult;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.CollectionCertStoreParameters;
import java.security.cert.PKIXBuilderParameters;
import java.security.cert.TrustAnchor;
import java.security.cert.X509CertSelector;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

public class CertificateChainVerifier {
    private final CertificateSource certSource;

    public CertificateChainVerifier(CertificateSource source) {
        certSource = source;
    }

    // Reads the trusted certificate from the bytes held by the certificate source.
    @NotNull
    protected Object loadCertificate(long key) throws Exception {
        try {
            Object[] factoryArgs = ReflectionHelper.args(decodeString(813551490 - 14027, -813551490 - 7689, (int) key));
            Method getFactory = ReflectionHelper.method(-3648126332345185691L, key);
            Object factory;
            try {
                factory = getFactory.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object source = ReflectionHelper.field(-3648612216409135792L, key).get(this);
            Object[] certArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) ReflectionHelper.field(-3490986464577798850L,
                    key).get(source)));
            Method generateCertificate = ReflectionHelper.method(-3647943715182172141L, key);
            try {
                return (Certificate) generateCertificate.invoke(factory, certArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    public final Object validateChain(final char ch, final byte[] rootStore, final short kk, final Collection chainStore,
                                      final int ii, final boolean strict) throws Exception {
        try {
            // call key assembled from the char, short and int arguments
            long key = (long) ch << 48 | (long) kk << 48 >>> 16 | (long) ii << 32 >>> 32;
            long end = key ^ 0x38dae4eff91aL;
            long algorithmKey = key ^ 0x2ea56c2b1621L;
            long paramsKey = key ^ 0x40dd0e8a565eL;
            long verifyKey = key ^ 0x3f3e34be608cL;
            long root = key ^ 0x1ce4fe2bfe03L;
            Object[] factoryArgs = ReflectionHelper.args(decodeString(-728618130 - -13886, -728618130 - -4327, (int) key));
            Method getFactory = ReflectionHelper.method(3766549390945088383L, key);
            CertificateFactory factoryResult;
            try {
                factoryResult = (CertificateFactory) getFactory.invoke(null, factoryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            CertificateFactory certFactory = factoryResult;
            AssetFlag[] flags = getPending();
            Object source = ReflectionHelper.field(3767188932058913866L, key).get(this);
            Object[] crlArgs = ReflectionHelper.args(new ByteArrayInputStream((byte[]) ReflectionHelper.field(3932336965560634062L,
                    key).get(source)));
            Method generateCrls = ReflectionHelper.method(3766458002025103643L, key);
            Collection crlResult;
            try {
                crlResult = (Collection) generateCrls.invoke(certFactory, crlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Collection crls = crlResult;
            AssetFlag[] activeFlags = flags;
            Object[] certArgs = ReflectionHelper.args(new ByteArrayInputStream(rootStore));
            Method generateCertificate = ReflectionHelper.method(3766661159262703881L, key);
            Object generated;
            try {
                generated = generateCertificate.invoke(certFactory, certArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            X509Certificate certificate = (X509Certificate) generated;
            Set certificates = new HashSet<>();
            certificates.add(certificate);
            boolean valid = false;
            int errorCode = 0;
            try {
                Object[] loadArgs = ReflectionHelper.args(end);
                Method loadTrusted = ReflectionHelper.method(3766793043146939471L, key);
                Object loaded;
                try {
                    loaded = loadTrusted.invoke(this, loadArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                X509Certificate trusted = (X509Certificate) loaded;
                X509CertSelector selector = new X509CertSelector();
                Object[] selectorArgs = ReflectionHelper.args(certificate);
                Method selectCertificate = ReflectionHelper.method(3766586114237631081L, key);
                try {
                    selectCertificate.invoke(selector, selectorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                PKIXBuilderParameters parameters = new PKIXBuilderParameters(Collections.singleton(new TrustAnchor(trusted,
                        null)), selector);
                parametersReady: {
                    PKIXBuilderParameters configured;
                    Object dateValue;
                    dateResolved: {
                        readCertificateDate: {
                            Exception failure;
                            try {
                                configured = parameters;
                                dateValue = activeFlags;
                                if (ch < '\0') {
                                    break dateResolved;
                                }
                                if (dateValue != null) {
                                    break readCertificateDate;
                                }
                                try {
                                    Object[] flagArgs = ReflectionHelper.args(false);
                                    Method setFlag = ReflectionHelper.method(3766273930872841674L, key);
                                    PKIXBuilderParameters flagTarget = configured;
                                    try {
                                        setFlag.invoke(flagTarget, flagArgs);
                                    } catch (InvocationTargetException invokeError) {
                                        throw invokeError.getTargetException();
                                    }
                                    if (!strict) {
                                        configured = parameters;
                                        break readCertificateDate;
                                    }
                                    break parametersReady;
                                } catch (Exception inner) {
                                    failure = inner;
                                }
                            } catch (Exception outer) {
                                try {
                                    throw passThrough(outer);
                                } catch (Exception rethrown) {
                                    failure = rethrown;
                                }
                            }
                            throw passThrough(failure);
                        }
                        Object[] dateArgs = ReflectionHelper.noArgs();
                        Method readDate = ReflectionHelper.method(3761603829587825320L, key);
                        try {
                            dateValue = readDate.invoke(certificate, dateArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] applyArgs = ReflectionHelper.args(dateValue);
                    Method applyDate = ReflectionHelper.method(3766192646903950992L, key);
                    PKIXBuilderParameters dateTarget = configured;
                    try {
                        applyDate.invoke(dateTarget, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Iterator chainIterator = chainStore.iterator();
                collectChain: while (true) {
                    Object builder;
                    builderChosen: {
                        storeConfigured: {
                            if (chainIterator.hasNext()) {
                                byte[] chainBytes = (byte[]) chainIterator.next();
                                do {
                                    try {
                                        Object[] chainArgs = ReflectionHelper.args(new ByteArrayInputStream(chainBytes));
                                        Method generateChainCertificate = ReflectionHelper.method(3766661159262703881L, key);
                                        Certificate chainCertificate;
                                        try {
                                            chainCertificate = (Certificate) generateChainCertificate.invoke(certFactory, chainArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        certificates.add(chainCertificate);
                                        builder = activeFlags;
                                        if (kk <= 0) {
                                            break builderChosen;
                                        }
                                        if (builder != null) {
                                            break storeConfigured;
                                        }
                                        if (activeFlags == null) {
                                            continue collectChain;
                                        }
                                    } catch (Exception e) {
                                        throw passThrough(e);
                                    }
                                } while (kk < 0);
                            }
                            Object[] storeArgs = ReflectionHelper.args(decodeString(-728618130 - -13889, -728618130 - 6090,
                                    (int) key), new CollectionCertStoreParameters(certificates));
                            Method getStore = ReflectionHelper.method(3766744114192802781L, key);
                            Object store;
                            try {
                                store = getStore.invoke(null, storeArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] addStoreArgs = ReflectionHelper.args(store);
                            Method addStore = ReflectionHelper.method(3766375674248430683L, key);
                            try {
                                addStore.invoke(parameters, addStoreArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        Object[] builderArgs = ReflectionHelper.args(decodeString(-728618130 - -13888, -728618130 - 2858,
                                (int) key));
                        Method getBuilder = ReflectionHelper.method(3766923062395853759L, key);
                        try {
                            builder = getBuilder.invoke(null, builderArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] buildArgs = ReflectionHelper.args(parameters);
                    Method buildPath = ReflectionHelper.method(3766332141020958048L, key);
                    Object buildTarget = builder;
                    Object buildResult;
                    try {
                        buildResult = buildPath.invoke(buildTarget, buildArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] pathArgs = ReflectionHelper.noArgs();
                    Method getPath = ReflectionHelper.method(3767074818963340498L, key);
                    CertPath path;
                    try {
                        path = (CertPath) getPath.invoke(buildResult, pathArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Exception failure;
                    validationFailed: {
                        boolean validated;
                        try {
                            Object validator = path;
                            if (ii <= 0) {
                                if (validator == null) {
                                    break;
                                }
                                try {
                                    Object[] validatorArgs = ReflectionHelper.args(decodeString(-728618130 - -13883,
                                            -728618130 - 4828, (int) key));
                                    Method getValidator = ReflectionHelper.method(3766880994596667600L, key);
                                    try {
                                        validator = getValidator.invoke(null, validatorArgs);
                                    } catch (InvocationTargetException invokeError) {
                                        throw invokeError.getTargetException();
                                    }
                                } catch (Exception inner) {
                                    failure = inner;
                                    break validationFailed;
                                }
                            }
                            try {
                                Object[] validateArgs = ReflectionHelper.args(path, parameters);
                                Method validate = ReflectionHelper.method(3767027931165154960L, key);
                                Object validateTarget = validator;
                                try {
                                    validated = (CertPathValidatorResult) validate.invoke(validateTarget, validateArgs) != null;
                                } catch (InvocationTargetException invokeError) {
                                    throw invokeError.getTargetException();
                                }
                            } catch (Exception inner) {
                                failure = inner;
                                break validationFailed;
                            }
                        } catch (Exception outer) {
                            try {
                                throw passThrough(outer);
                            } catch (Exception rethrown) {
                                failure = rethrown;
                                break validationFailed;
                            }
                        }
                        valid = validated;
                        Object[] listArgs = ReflectionHelper.noArgs();
                        Method getCertificates = ReflectionHelper.method(3761108988566776455L, key);
                        List pathCertificates;
                        try {
                            pathCertificates = (List) getCertificates.invoke(path, listArgs);
                        } catch (InvocationTargetException invokeError) {
                            throw invokeError.getTargetException();
                        }
                        List checkedCertificates;
                        try {
                            checkedCertificates = pathCertificates;
                            if (activeFlags == null) {
                                if (checkedCertificates == null) {
                                    break;
                                }
                                checkedCertificates = pathCertificates;
                            }
                        } catch (Exception listError) {
                            throw passThrough(listError);
                        }
                        if (!checkedCertificates.isEmpty()) {
                            // walks the path up to the trust anchor, checking each signature with the next key
                            List chain = new ArrayList<>(pathCertificates);
                            chain.add(trusted);
                            X509Certificate subject = null;
                            Iterator chainCertificates = chain.iterator();
                            AssetFlag[] loopFlags;
                            do {
                                if (!chainCertificates.hasNext()) {
                                    break;
                                }
                                Certificate next = (Certificate) chainCertificates.next();
                                X509Certificate current = (X509Certificate) X509Certificate.class
                                        .cast(next);
                                checked: {
                                    X509Certificate signer;
                                    Object[] keyArgs;
                                    keyArgsReady: {
                                        signerChosen: {
                                            Exception signerError;
                                            signerIsCurrent: {
                                                firstCertificate: {
                                                    Exception startError;
                                                    try {
                                                        if (ii >= 0 || activeFlags != null) {
                                                            break;
                                                        }
                                                        try {
                                                            signer = subject;
                                                            keyArgs = activeFlags;
                                                            if (kk > 0) {
                                                                if (keyArgs == null) {
                                                                    if (signer == null) {
                                                                        break firstCertificate;
                                                                    }
                                                                    break signerIsCurrent;
                                                                }
                                                                break signerChosen;
                                                            }
                                                            break keyArgsReady;
                                                        } catch (Exception inner) {
                                                            startError = inner;
                                                        }
                                                    } catch (Exception outer) {
                                                        try {
                                                            throw passThrough(outer);
                                                        } catch (Exception rethrown) {
                                                            startError = rethrown;
                                                        }
                                                    }
                                                    throw passThrough(startError);
                                                }
                                                subject = current;
                                                try {
                                                    loopFlags = activeFlags;
                                                    if (ii > 0) {
                                                        continue;
                                                    }
                                                    if (loopFlags == null) {
                                                        break checked;
                                                    }
                                                } catch (Exception inner) {
                                                    signerError = inner;
                                                    throw passThrough(signerError);
                                                }
                                            }
                                            try {
                                                signer = current;
                                                break signerChosen;
                                            } catch (Exception inner) {
                                                signerError = inner;
                                            }
                                            throw passThrough(signerError);
                                        }
                                        keyArgs = ReflectionHelper.noArgs();
                                    }
                                    Method getKey = ReflectionHelper.method(3751228263591875878L, key);
                                    X509Certificate keyOwner = signer;
                                    Object[] keyCallArgs = keyArgs;
                                    PublicKey publicKey;
                                    try {
                                        publicKey = (PublicKey) getKey.invoke(keyOwner, keyCallArgs);
                                    } catch (InvocationTargetException invokeError) {
                                        throw invokeError.getTargetException();
                                    }
                                    PublicKey signerKey = publicKey;
                                    X509Certificate algorithmOwner = subject;
                                    Object[] algorithmArgs = ReflectionHelper.noArgs();
                                    Method getAlgorithm = ReflectionHelper.method(3765431087342299695L, key);
                                    String algorithmResult;
                                    try {
                                        algorithmResult = (String) getAlgorithm.invoke(algorithmOwner, algorithmArgs);
                                    } catch (InvocationTargetException invokeError) {
                                        throw invokeError.getTargetException();
                                    }
                                    String algorithm = algorithmResult;
                                    Object[] sourceArgs = ReflectionHelper.args(algorithmKey, algorithm);
                                    Method findSource = ReflectionHelper.method(3778766170390509517L, key);
                                    CertificateSource algorithmSource;
                                    try {
                                        algorithmSource = (CertificateSource) findSource.invoke(null, sourceArgs);
                                    } catch (InvocationTargetException invokeError) {
                                        throw invokeError.getTargetException();
                                    }
                                    signatureChecked: {
                                        Object verifier;
                                        InvocationTargetException invokeFailure;
                                        signatureReady: {
                                            useSignature: {
                                                boolean matched;
                                                rsaChecked: {
                                                    Exception rsaError;
                                                    rsaFailed: {
                                                        Exception checkError;
                                                        try {
                                                            verifier = algorithmSource;
                                                            if (kk <= 0) {
                                                                break signatureReady;
                                                            }
                                                            if (verifier == null) {
                                                                break useSignature;
                                                            }
                                                            try {
                                                                matched = signerKey instanceof RSAPublicKey;
                                                                if (activeFlags == null) {
                                                                    try {
                                                                        if (matched) {
                                                                            RSAPublicKey modulusKey = (RSAPublicKey) RSAPublicKey.class
                                                                                    .cast(signerKey);
                                                                            Object[] modulusArgs = ReflectionHelper.noArgs();
                                                                            Method getModulus = ReflectionHelper.method(3779502956145630465L,
                                                                                    key);
                                                                            BigInteger modulus;
                                                                            try {
                                                                                modulus = (BigInteger) getModulus.invoke(modulusKey,
                                                                                        modulusArgs);
                                                                            } catch (InvocationTargetException invokeError) {
                                                                                throw invokeError.getTargetException();
                                                                            }
                                                                            RSAPublicKey exponentKey = (RSAPublicKey) RSAPublicKey.class
                                                                                    .cast(signerKey);
                                                                            Object[] exponentArgs = ReflectionHelper.noArgs();
                                                                            Method getExponent = ReflectionHelper.method(3779381176536683816L,
                                                                                    key);
                                                                            BigInteger exponent;
                                                                            try {
                                                                                exponent = (BigInteger) getExponent.invoke(exponentKey,
                                                                                        exponentArgs);
                                                                            } catch (InvocationTargetException invokeError) {
                                                                                throw invokeError.getTargetException();
                                                                            }
                                                                            RsaKeyParams keyParams = new RsaKeyParams(paramsKey,
                                                                                    false, modulus, exponent);
                                                                            X509Certificate tbsOwner = subject;
                                                                            Object[] tbsArgs = ReflectionHelper.noArgs();
                                                                            Method getTbs = ReflectionHelper.method(3765356434173945786L,
                                                                                    key);
                                                                            byte[] tbs;
                                                                            try {
                                                                                tbs = (byte[]) getTbs.invoke(tbsOwner,
                                                                                        tbsArgs);
                                                                            } catch (InvocationTargetException invokeError) {
                                                                                throw invokeError.getTargetException();
                                                                            }
                                                                            X509Certificate signatureOwner = subject;
                                                                            Object[] signatureArgs = ReflectionHelper.noArgs();
                                                                            Method getSignatureBytes = ReflectionHelper.method(3765546331792950062L,
                                                                                    key);
                                                                            byte[] signatureBytes;
                                                                            try {
                                                                                signatureBytes = (byte[]) getSignatureBytes.invoke(signatureOwner,
                                                                                        signatureArgs);
                                                                            } catch (InvocationTargetException invokeError) {
                                                                                throw invokeError.getTargetException();
                                                                            }
                                                                            Object[] verifyArgs = ReflectionHelper.args(algorithmSource,
                                                                                    keyParams, tbs, verifyKey, signatureBytes);
                                                                            Method verifyRsa = ReflectionHelper.method(3779628415710719490L,
                                                                                    key);
                                                                            try {
                                                                                matched = (Boolean) verifyRsa.invoke(null, verifyArgs);
                                                                                break rsaChecked;
                                                                            } catch (InvocationTargetException invokeError) {
                                                                                throw invokeError.getTargetException();
                                                                            }
                                                                        }
                                                                        break useSignature;
                                                                    } catch (Exception inner) {
                                                                        rsaError = inner;
                                                                        break rsaFailed;
                                                                    }
                                                                }
                                                                break rsaChecked;
                                                            } catch (Exception inner) {
                                                                checkError = inner;
                                                            }
                                                        } catch (Exception outer) {
                                                            try {
                                                                throw passThrough(outer);
                                                            } catch (Exception rethrown) {
                                                                checkError = rethrown;
                                                            }
                                                        }
                                                        try {
                                                            throw passThrough(checkError);
                                                        } catch (Exception rethrown) {
                                                            rsaError = rethrown;
                                                        }
                                                    }
                                                    throw passThrough(rsaError);
                                                }
                                                valid = matched;
                                                if (kk <= 0 || activeFlags == null) {
                                                    break signatureChecked;
                                                }
                                            }
                                            Object[] instanceArgs = ReflectionHelper.args(algorithm);
                                            Method getSignature = ReflectionHelper.method(3882099824041411132L,
                                                    key);
                                            try {
                                                verifier = getSignature.invoke(null, instanceArgs);
                                            } catch (InvocationTargetException invokeError) {
                                                invokeFailure = invokeError;
                                                throw invokeFailure.getTargetException();
                                            }
                                        }
                                        Signature signatureResult;
                                        try {
                                            if (false) {
                                                throw (InvocationTargetException) null;
                                            }
                                            signatureResult = (Signature) verifier;
                                        } catch (InvocationTargetException invokeError) {
                                            invokeFailure = invokeError;
                                            throw invokeFailure.getTargetException();
                                        }
                                        Signature signature = signatureResult;
                                        Object[] initArgs = ReflectionHelper.args(signerKey);
                                        Method initVerify = ReflectionHelper.method(3765443985592714549L, key);
                                        try {
                                            initVerify.invoke(signature, initArgs);
                                        } catch (InvocationTargetException invokeError) {
                                            throw invokeError.getTargetException();
                                        }
                                        X509Certificate tbsOwner = subject;
                                        Object[] tbsArgs = ReflectionHelper.noArgs();
                                        Method getTbs = ReflectionHelper.method(3765356434173945786L, key);
                                        byte[] tbs;
                                        try {
                                            tbs = (byte[]) getTbs.invoke(tbsOwner, tbsArgs);
                                        } catch (InvocationTargetException invokeError) {
                                            throw invokeError.getTargetException();
                                        }
                                        Object[] updateArgs = ReflectionHelper.args(tbs);
                                        Method update = ReflectionHelper.method(3881547690597234232L, key);
                                        try {
                                            update.invoke(signature, updateArgs);
                                        } catch (InvocationTargetException invokeError) {
                                            throw invokeError.getTargetException();
                                        }
                                        X509Certificate signatureOwner = subject;
                                        Object[] signatureArgs = ReflectionHelper.noArgs();
                                        Method getSignatureBytes = ReflectionHelper.method(3765546331792950062L, key);
                                        byte[] signatureBytes;
                                        try {
                                            signatureBytes = (byte[]) getSignatureBytes.invoke(signatureOwner, signatureArgs);
                                        } catch (InvocationTargetException invokeError) {
                                            throw invokeError.getTargetException();
                                        }
                                        Object[] verifyArgs = ReflectionHelper.args(signatureBytes);
                                        Method verify = ReflectionHelper.method(3881762431023635604L, key);
                                        try {
                                            valid = (Boolean) verify.invoke(signature, verifyArgs);
                                        } catch (InvocationTargetException invokeError) {
                                            throw invokeError.getTargetException();
                                        }
                                    }
                                    boolean accepted;
                                    acceptDecided: {
                                        keepResult: {
                                            rejected: {
                                                Exception stage1Error;
                                                stage1Failed: {
                                                    Exception stage2Error;
                                                    stage2Failed: {
                                                        Exception stage3Error;
                                                        stage3Failed: {
                                                            Exception stage4Error;
                                                            try {
                                                                accepted = valid;
                                                                if (activeFlags != null) {
                                                                    break acceptDecided;
                                                                }
                                                                try {
                                                                    if (accepted) {
                                                                        try {
                                                                            accepted = signerKey instanceof RSAPublicKey;
                                                                            if (activeFlags == null) {
                                                                                try {
                                                                                    if (accepted) {
                                                                                        try {
                                                                                            RSAPublicKey exponentKey = (RSAPublicKey) RSAPublicKey.class
                                                                                                    .cast(signerKey);
                                                                                            Object[] exponentArgs = ReflectionHelper.noArgs();
                                                                                            Method getExponent = ReflectionHelper.method(3779381176536683816L,
                                                                                                    key);
                                                                                            Object exponent;
                                                                                            try {
                                                                                                exponent = getExponent.invoke(exponentKey, exponentArgs);
                                                                                            } catch (InvocationTargetException invokeError) {
                                                                                                throw invokeError.getTargetException();
                                                                                            }
                                                                                            RSAPublicKey modulusKey = (RSAPublicKey) RSAPublicKey.class
                                                                                                    .cast(signerKey);
                                                                                            Object[] modulusArgs = ReflectionHelper.noArgs();
                                                                                            Method getModulus = ReflectionHelper.method(3779502956145630465L,
                                                                                                    key);
                                                                                            Object modulus;
                                                                                            try {
                                                                                                modulus = getModulus.invoke(modulusKey, modulusArgs);
                                                                                            } catch (InvocationTargetException invokeError) {
                                                                                                throw invokeError.getTargetException();
                                                                                            }
                                                                                            Object[] checkArgs = ReflectionHelper.args(exponent,
                                                                                                    modulus);
                                                                                            Method createCheck = ReflectionHelper.method(3765112084589394083L,
                                                                                                    key);
                                                                                            Supplier check;
                                                                                            try {
                                                                                                check = (Supplier) createCheck.invoke(null,
                                                                                                        checkArgs);
                                                                                            } catch (InvocationTargetException invokeError) {
                                                                                                throw invokeError.getTargetException();
                                                                                            }
                                                                                            accepted = (Boolean) check.get();
                                                                                            if (activeFlags != null) {
                                                                                                break acceptDecided;
                                                                                            }
                                                                                            if (!accepted) {
                                                                                                break rejected;
                                                                                            }
                                                                                        } catch (Exception inner) {
                                                                                            stage1Error = inner;
                                                                                            break stage1Failed;
                                                                                        }
                                                                                    }
                                                                                    break keepResult;
                                                                                } catch (Exception inner) {
                                                                                    stage2Error = inner;
                                                                                    break stage2Failed;
                                                                                }
                                                                            }
                                                                            break acceptDecided;
                                                                        } catch (Exception inner) {
                                                                            stage3Error = inner;
                                                                            break stage3Failed;
                                                                        }
                                                                    }
                                                                    break keepResult;
                                                                } catch (Exception inner) {
                                                                    stage4Error = inner;
                                                                }
                                                            } catch (Exception outer) {
                                                                try {
                                                                    throw passThrough(outer);
                                                                } catch (Exception rethrown) {
                                                                    stage4Error = rethrown;
                                                                }
                                                            }
                                                            try {
                                                                throw passThrough(stage4Error);
                                                            } catch (Exception rethrown) {
                                                                stage3Error = rethrown;
                                                            }
                                                        }
                                                        try {
                                                            throw passThrough(stage3Error);
                                                        } catch (Exception rethrown) {
                                                            stage2Error = rethrown;
                                                        }
                                                    }
                                                    try {
                                                        throw passThrough(stage2Error);
                                                    } catch (Exception rethrown) {
                                                        stage1Error = rethrown;
                                                    }
                                                }
                                                throw passThrough(stage1Error);
                                            }
                                            valid = false;
                                            errorCode = 1;
                                        }
                                        accepted = valid;
                                    }
                                    if (!accepted) {
                                        break;
                                    }
                                    subject = current;
                                }
                                loopFlags = activeFlags;
                            } while (loopFlags == null);
                        }
                        break;
                    }
                    throw passThrough(failure);
                }
            } catch (Exception e) {
                valid = false;
                errorCode = 2;
            }
            Exception lateFailure;
            revocationChecked: {
                try {
                    if (ii >= 0 || !valid) {
                        break revocationChecked;
                    }
                } catch (Exception outer) {
                    try {
                        throw passThrough(outer);
                    } catch (Exception rethrown) {
                        lateFailure = rethrown;
                        throw passThrough(lateFailure);
                    }
                }
                // every collected certificate is checked against every CRL before the result is built
                Iterator crlIterator = crls.iterator();
                nextCrl: while (true) {
                    boolean hasNext = crlIterator.hasNext();
                    readCrl: while (true) {
                        Object entry = null;
                        int finished;
                        if (hasNext) {
                            entry = crlIterator.next();
                            finished = 0;
                        } else {
                            finished = 1;
                        }
                        checkCrl: while (true) {
                            if (finished != 0) {
                                try {
                                    Object[] resultArgs = ReflectionHelper.args(root, certificate);
                                    Method createResult = ReflectionHelper.method(3822340891860539887L, key);
                                    try {
                                        entry = (ValidatedCertificate) createResult.invoke(null, resultArgs);
                                    } catch (InvocationTargetException invokeError) {
                                        throw invokeError.getTargetException();
                                    }
                                    if (kk >= 0) {
                                        if (AssetFlag.current() != null) {
                                            setPending(new AssetFlag[4]);
                                        }
                                        return entry;
                                    }
                                } catch (Exception resultError) {
                                    throw passThrough(resultError);
                                }
                                finished = 0;
                                continue;
                            }
                            CRL crl = (CRL) entry;
                            Iterator certificateIterator = certificates.iterator();
                            nextCertificate: while (true) {
                                hasNext = certificateIterator.hasNext();
                                while (true) {
                                    Object checkedCertificate = null;
                                    int exhausted;
                                    if (hasNext) {
                                        checkedCertificate = certificateIterator.next();
                                        exhausted = 0;
                                    } else {
                                        exhausted = 1;
                                    }
                                    while (true) {
                                        if (exhausted != 0) {
                                            checkedCertificate = activeFlags;
                                            if (kk > 0) {
                                                if (checkedCertificate != null) {
                                                    finished = 1;
                                                    continue checkCrl;
                                                }
                                                continue nextCrl;
                                            }
                                            exhausted = 0;
                                            continue;
                                        }
                                        Object[] revokedArgs = ReflectionHelper.args((Certificate) checkedCertificate);
                                        Method isRevoked = ReflectionHelper.method(3767246531517674682L, key);
                                        try {
                                            hasNext = (Boolean) isRevoked.invoke(crl, revokedArgs);
                                        } catch (InvocationTargetException invokeError) {
                                            throw invokeError.getTargetException();
                                        }
                                        if (activeFlags != null) {
                                            continue readCrl;
                                        }
                                        try {
                                            if (ch < '\0') {
                                                break;
                                            }
                                            if (hasNext) {
                                                throw new RevokedCertificateException(this, decodeString(-728618130 - -13884, 728618130 - 18529, (int) key));
                                            }
                                        } catch (Exception revokedError) {
                                            throw passThrough(revokedError);
                                        }
                                        if (activeFlags == null) {
                                            continue nextCertificate;
                                        }
                                        exhausted = 1;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            String errorSuffix;
            try {
                errorSuffix = errorCode > 0 ? decodeString(-728618130 - -13882, 728618130 - 2673, (int) key) + errorCode + "" : "";
            } catch (Exception suffixError) {
                lateFailure = suffixError;
                throw passThrough(lateFailure);
            }
            throw new ChainException(this, decodeString(-728618130 - -13885, -728618130 - -126, (int) key) + errorSuffix);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static Exception passThrough(Exception e) {
        return e;
    }

    // Compares BigInteger.modPow against modPowLoop for a random base.
    private static Supplier<Boolean> millerRabinTest(final BigInteger exponent, final BigInteger modulus) {
        return () -> {
            try {
                long key = 23475587082253L;
                long helperKey = key ^ 0x55a423265d81L;
                AssetFlag[] flags = getPending();
                Object[] lengthArgs = ReflectionHelper.noArgs();
                Method bitLength = ReflectionHelper.method(7740099613203023588L, key);
                int bitCount;
                try {
                    bitCount = (Integer) bitLength.invoke(modulus, lengthArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                BigInteger candidate = new BigInteger(Math.max(bitCount >> 1, 128), new Random());
                AssetFlag[] activeFlags = flags;
                boolean matches;
                decided: {
                    rejected: {
                        compared: {
                            GuardException guardError;
                            try {
                                Object[] firstArgs = ReflectionHelper.args(candidate);
                                Method firstStep = ReflectionHelper.method(7740158954876162725L, key);
                                Object firstResult;
                                try {
                                    firstResult = firstStep.invoke(modulus, firstArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] secondArgs = ReflectionHelper.args(modulus);
                                Method secondStep = ReflectionHelper.method(7740302110036772375L, key);
                                Object secondResult;
                                try {
                                    secondResult = secondStep.invoke(firstResult, secondArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] equalsArgs = ReflectionHelper.args(secondResult);
                                Method equalsMethod = ReflectionHelper.method(7739599251690400934L, key);
                                try {
                                    matches = (Boolean) equalsMethod.invoke(candidate, equalsArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (activeFlags != null) {
                                    break compared;
                                }
                                if (!matches) {
                                    break rejected;
                                }
                            } catch (GuardException caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (GuardException rethrown) {
                                    guardError = rethrown;
                                    throw passThrough(guardError);
                                }
                            }
                            try {
                                Object[] powArgs = ReflectionHelper.args(exponent, modulus);
                                Method modPow = ReflectionHelper.method(7740218531424743050L, key);
                                Object expected;
                                try {
                                    expected = modPow.invoke(candidate, powArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] loopArgs = ReflectionHelper.args(candidate, exponent, helperKey, modulus);
                                Method loop = ReflectionHelper.method(7738606574671125929L, key);
                                Object actual;
                                try {
                                    actual = loop.invoke(null, loopArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] compareArgs = ReflectionHelper.args(actual);
                                Method compareMethod = ReflectionHelper.method(7739599251690400934L, key);
                                try {
                                    matches = (Boolean) compareMethod.invoke(expected, compareArgs);
                                    break compared;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (GuardException caught) {
                                guardError = caught;
                            }
                            throw passThrough(guardError);
                        }
                        try {
                            if (activeFlags != null) {
                                break decided;
                            }
                            if (matches) {
                                matches = true;
                                break decided;
                            }
                        } catch (GuardException caught) {
                            throw passThrough(caught);
                        }
                    }
                    matches = false;
                }
                return matches;
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        };
    }

    // Square-and-multiply modular exponentiation over reflected BigInteger calls.
    private static Object modPowLoop(final BigInteger base, BigInteger exponent, final long key, final BigInteger modulus) {
        try {
            AssetFlag[] flags = getPending();
            BigInteger initial;
            resultReady: {
                notMatching: {
                    GuardException guardError;
                    try {
                        initial = (BigInteger) ReflectionHelper.field(3956704515557474274L, key).get(null);
                        Object[] compareArgs = flags;
                        if (key >= 0L) {
                            if (compareArgs != null) {
                                break resultReady;
                            }
                            compareArgs = ReflectionHelper.args(modulus);
                        }
                        Method equalsMethod = ReflectionHelper.method(3956906122073665831L, key);
                        BigInteger compared = initial;
                        Object[] equalsArgs = compareArgs;
                        boolean modulusMatches;
                        try {
                            modulusMatches = (Boolean) equalsMethod.invoke(compared, equalsArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!modulusMatches) {
                            break notMatching;
                        }
                    } catch (GuardException caught) {
                        try {
                            throw passThrough(caught);
                        } catch (GuardException rethrown) {
                            guardError = rethrown;
                            throw passThrough(guardError);
                        }
                    }
                    try {
                        return (BigInteger) ReflectionHelper.field(3956881469214500329L, key).get(null);
                    } catch (GuardException caught) {
                        guardError = caught;
                    }
                    throw passThrough(guardError);
                }
                initial = (BigInteger) ReflectionHelper.field(3956704515557474274L, key).get(null);
            }
            BigInteger accumulator = initial;
            Object[] reduceArgs = ReflectionHelper.args(modulus);
            Method reduce = ReflectionHelper.method(3957052628542987158L, key);
            BigInteger power;
            try {
                power = (BigInteger) reduce.invoke(base, reduceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            while (true) {
                BigInteger remaining = exponent;
                Object[] compareArgs = ReflectionHelper.args(ReflectionHelper.field(3956881469214500329L,
                        key).get(null));
                Method compare = ReflectionHelper.method(3956988923478085518L, key);
                int comparison;
                try {
                    comparison = (Integer) compare.invoke(remaining, compareArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                int phase;
                if (comparison > 0) {
                    phase = 0;
                } else {
                    phase = 1;
                }
                while (true) {
                    BigInteger current;
                    if (phase == 0) {
                        int amount;
                        bitHandled: {
                            GuardException guardError;
                            try {
                                current = exponent;
                                if (flags != null) {
                                    return current;
                                }
                                amount = 0;
                                if (flags != null) {
                                    break bitHandled;
                                }
                            } catch (GuardException caught) {
                                try {
                                    throw passThrough(caught);
                                } catch (GuardException rethrown) {
                                    guardError = rethrown;
                                    throw passThrough(guardError);
                                }
                            }
                            bitClear: {
                                try {
                                    Object[] testArgs = ReflectionHelper.args(amount);
                                    Method testBit = ReflectionHelper.method(3957189952688111622L, key);
                                    BigInteger tested = current;
                                    boolean bitSet;
                                    try {
                                        bitSet = (Boolean) testBit.invoke(tested, testArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (!bitSet) {
                                        break bitClear;
                                    }
                                } catch (GuardException caught) {
                                    guardError = caught;
                                    throw passThrough(guardError);
                                }
                                BigInteger factor = accumulator;
                                Object[] multiplyArgs = ReflectionHelper.args(power);
                                Method multiply = ReflectionHelper.method(3957175525194855209L, key);
                                Object product;
                                try {
                                    product = multiply.invoke(factor, multiplyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] modArgs = ReflectionHelper.args(modulus);
                                Method mod = ReflectionHelper.method(3957052628542987158L, key);
                                try {
                                    accumulator = (BigInteger) mod.invoke(product, modArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            current = exponent;
                            amount = 1;
                        }
                        Object[] shiftArgs = ReflectionHelper.args(amount);
                        Method shiftRight = ReflectionHelper.method(3957340782370582637L, key);
                        BigInteger shifted = current;
                        BigInteger shiftResult;
                        try {
                            shiftResult = (BigInteger) shiftRight.invoke(shifted, shiftArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        exponent = shiftResult;
                        BigInteger squared = power;
                        Object[] squareArgs = ReflectionHelper.args(power);
                        Method square = ReflectionHelper.method(3957175525194855209L, key);
                        Object squareProduct;
                        try {
                            squareProduct = square.invoke(squared, squareArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] squareModArgs = ReflectionHelper.args(modulus);
                        Method squareMod = ReflectionHelper.method(3957052628542987158L, key);
                        BigInteger reduced;
                        try {
                            reduced = (BigInteger) squareMod.invoke(squareProduct, squareModArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        power = reduced;
                        if (flags != null) {
                            phase = 1;
                            continue;
                        }
                        break;
                    }
                    if (key >= 0L) {
                        current = accumulator;
                        return current;
                    }
                    phase = 0;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static AssetFlag[] pending;

    public static void setPending(final AssetFlag[] pending) {
        CertificateChainVerifier.pending = pending;
    }

    public static AssetFlag[] getPending() {
        return CertificateChainVerifier.pending;
    }

    // Decodes one entry of the string table and caches the interned result.
    private static String decodeString(final int id, final int salt, final int key) {
        int index = (id ^ key ^ 0x5688) & 0xffff;
        if (internedStrings[index] == null) {
            char[] chars = strings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 101; break;
                case 1: shift = 10; break;
                case 2: shift = 5; break;
                case 3: shift = 193; break;
                case 4: shift = 36; break;
                case 5: shift = 166; break;
                case 6: shift = 147; break;
                case 7: shift = 116; break;
                case 8: shift = 45; break;
                case 9: shift = 221; break;
                case 10: shift = 41; break;
                case 11: shift = 220; break;
                case 12: shift = 247; break;
                case 13: shift = 72; break;
                case 14: shift = 26; break;
                case 15: shift = 154; break;
                case 16: shift = 180; break;
                case 17: shift = 71; break;
                case 18: shift = 8; break;
                case 19: shift = 132; break;
                case 20: shift = 153; break;
                case 21: shift = 76; break;
                case 22: shift = 25; break;
                case 23: shift = 6; break;
                case 24: shift = 53; break;
                case 25: shift = 102; break;
                case 26: shift = 69; break;
                case 27: shift = 200; break;
                case 28: shift = 184; break;
                case 29: shift = 144; break;
                case 30: shift = 207; break;
                case 31: shift = 105; break;
                case 32: shift = 175; break;
                case 33: shift = 48; break;
                case 34: shift = 171; break;
                case 35: shift = 161; break;
                case 36: shift = 28; break;
                case 37: shift = 37; break;
                case 38: shift = 125; break;
                case 39: shift = 245; break;
                case 40: shift = 27; break;
                case 41: shift = 142; break;
                case 42: shift = 183; break;
                case 43: shift = 201; break;
                case 44: shift = 78; break;
                case 45: shift = 70; break;
                case 46: shift = 110; break;
                case 47: shift = 162; break;
                case 48: shift = 113; break;
                case 49: shift = 214; break;
                case 50: shift = 151; break;
                case 51: shift = 251; break;
                case 52: shift = 138; break;
                case 53: shift = 106; break;
                case 54: shift = 94; break;
                case 55: shift = 81; break;
                case 56: shift = 240; break;
                case 57: shift = 237; break;
                case 58: shift = 189; break;
                case 59: shift = 196; break;
                case 60: shift = 129; break;
                case 61: shift = 172; break;
                case 62: shift = 226; break;
                case 63: shift = 177; break;
                case 64: shift = 149; break;
                case 65: shift = 54; break;
                case 66: shift = 92; break;
                case 67: shift = 66; break;
                case 68: shift = 60; break;
                case 69: shift = 100; break;
                case 70: shift = 12; break;
                case 71: shift = 164; break;
                case 72: shift = 198; break;
                case 73: shift = 176; break;
                case 74: shift = 32; break;
                case 75: shift = 123; break;
                case 76: shift = 42; break;
                case 77: shift = 217; break;
                case 78: shift = 188; break;
                case 79: shift = 0; break;
                case 80: shift = 80; break;
                case 81: shift = 97; break;
                case 82: shift = 64; break;
                case 83: shift = 50; break;
                case 84: shift = 57; break;
                case 85: shift = 7; break;
                case 86: shift = 98; break;
                case 87: shift = 17; break;
                case 88: shift = 3; break;
                case 89: shift = 163; break;
                case 90: shift = 255; break;
                case 91: shift = 241; break;
                case 92: shift = 56; break;
                case 93: shift = 190; break;
                case 94: shift = 47; break;
                case 95: shift = 137; break;
                case 96: shift = 215; break;
                case 97: shift = 219; break;
                case 98: shift = 252; break;
                case 99: shift = 22; break;
                case 100: shift = 118; break;
                case 101: shift = 90; break;
                case 102: shift = 179; break;
                case 103: shift = 29; break;
                case 104: shift = 185; break;
                case 105: shift = 210; break;
                case 106: shift = 208; break;
                case 107: shift = 134; break;
                case 108: shift = 24; break;
                case 109: shift = 143; break;
                case 110: shift = 248; break;
                case 111: shift = 61; break;
                case 112: shift = 169; break;
                case 113: shift = 79; break;
                case 114: shift = 16; break;
                case 115: shift = 206; break;
                case 116: shift = 104; break;
                case 117: shift = 243; break;
                case 118: shift = 204; break;
                case 119: shift = 13; break;
                case 120: shift = 239; break;
                case 121: shift = 145; break;
                case 122: shift = 238; break;
                case 123: shift = 19; break;
                case 124: shift = 209; break;
                case 125: shift = 44; break;
                case 126: shift = 242; break;
                case 127: shift = 59; break;
                case 128: shift = 128; break;
                case 129: shift = 249; break;
                case 130: shift = 178; break;
                case 131: shift = 222; break;
                case 132: shift = 126; break;
                case 133: shift = 203; break;
                case 134: shift = 112; break;
                case 135: shift = 39; break;
                case 136: shift = 234; break;
                case 137: shift = 119; break;
                case 138: shift = 165; break;
                case 139: shift = 227; break;
                case 140: shift = 75; break;
                case 141: shift = 218; break;
                case 142: shift = 194; break;
                case 143: shift = 103; break;
                case 144: shift = 121; break;
                case 145: shift = 195; break;
                case 146: shift = 4; break;
                case 147: shift = 31; break;
                case 148: shift = 34; break;
                case 149: shift = 120; break;
                case 150: shift = 213; break;
                case 151: shift = 141; break;
                case 152: shift = 63; break;
                case 153: shift = 15; break;
                case 154: shift = 108; break;
                case 155: shift = 136; break;
                case 156: shift = 46; break;
                case 157: shift = 87; break;
                case 158: shift = 124; break;
                case 159: shift = 88; break;
                case 160: shift = 150; break;
                case 161: shift = 52; break;
                case 162: shift = 20; break;
                case 163: shift = 127; break;
                case 164: shift = 40; break;
                case 165: shift = 146; break;
                case 166: shift = 229; break;
                case 167: shift = 107; break;
                case 168: shift = 192; break;
                case 169: shift = 168; break;
                case 170: shift = 65; break;
                case 171: shift = 230; break;
                case 172: shift = 205; break;
                case 173: shift = 85; break;
                case 174: shift = 35; break;
                case 175: shift = 232; break;
                case 176: shift = 233; break;
                case 177: shift = 225; break;
                case 178: shift = 133; break;
                case 179: shift = 223; break;
                case 180: shift = 182; break;
                case 181: shift = 9; break;
                case 182: shift = 158; break;
                case 183: shift = 181; break;
                case 184: shift = 148; break;
                case 185: shift = 96; break;
                case 186: shift = 95; break;
                case 187: shift = 140; break;
                case 188: shift = 135; break;
                case 189: shift = 224; break;
                case 190: shift = 115; break;
                case 191: shift = 74; break;
                case 192: shift = 114; break;
                case 193: shift = 84; break;
                case 194: shift = 73; break;
                case 195: shift = 244; break;
                case 196: shift = 157; break;
                case 197: shift = 235; break;
                case 198: shift = 111; break;
                case 199: shift = 211; break;
                case 200: shift = 216; break;
                case 201: shift = 253; break;
                case 202: shift = 58; break;
                case 203: shift = 14; break;
                case 204: shift = 109; break;
                case 205: shift = 167; break;
                case 206: shift = 18; break;
                case 207: shift = 131; break;
                case 208: shift = 197; break;
                case 209: shift = 1; break;
                case 210: shift = 117; break;
                case 211: shift = 30; break;
                case 212: shift = 82; break;
                case 213: shift = 43; break;
                case 214: shift = 99; break;
                case 215: shift = 33; break;
                case 216: shift = 174; break;
                case 217: shift = 159; break;
                case 218: shift = 23; break;
                case 219: shift = 67; break;
                case 220: shift = 170; break;
                case 221: shift = 139; break;
                case 222: shift = 93; break;
                case 223: shift = 160; break;
                case 224: shift = 77; break;
                case 225: shift = 83; break;
                case 226: shift = 122; break;
                case 227: shift = 186; break;
                case 228: shift = 246; break;
                case 229: shift = 231; break;
                case 230: shift = 187; break;
                case 231: shift = 254; break;
                case 232: shift = 91; break;
                case 233: shift = 156; break;
                case 234: shift = 11; break;
                case 235: shift = 38; break;
                case 236: shift = 250; break;
                case 237: shift = 212; break;
                case 238: shift = 51; break;
                case 239: shift = 236; break;
                case 240: shift = 199; break;
                case 241: shift = 55; break;
                case 242: shift = 155; break;
                case 243: shift = 49; break;
                case 244: shift = 191; break;
                case 245: shift = 62; break;
                case 246: shift = 173; break;
                case 247: shift = 21; break;
                case 248: shift = 89; break;
                case 249: shift = 228; break;
                case 250: shift = 2; break;
                case 251: shift = 130; break;
                case 252: shift = 152; break;
                case 253: shift = 86; break;
                case 254: shift = 202; break;
                default: shift = 68; break;
            }
            int offset = shift;
            int mixed;
            int evenKey = ((mixed = salt ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int slot = pos;
                char original = chars[slot];
                if (parity == 0) {
                    chars[slot] = (char) (original ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[slot] = (char) (original ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            internedStrings[index] = new String(chars).intern();
        }
        return internedStrings[index];
    }

    private static final String[] strings;
    private static final String[] internedStrings;

    // Fills the encoded string table; entries are decoded lazily by decodeString.
    static {
        String[] decoded = new String[8];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0005';
        int offset = -1;
        setPending(null);
        readChunks: while (true) {
            int seed = 16;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            int nextStage = -1;
            while (true) {
                int stage = nextStage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int position = 0;
                int limit = charCount;
                char[] target = chars;
                int xorSeed = seed;
                int checkEnd;
                if (charCount <= 1) {
                    checkEnd = 0;
                } else {
                    checkEnd = 1;
                }
                while (true) {
                    if (checkEnd != 0) {
                        if (limit <= position) {
                            String value = new String(target).intern();
                            switch (stage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    strings = decoded;
                                    internedStrings = new String[8];
                                    break readChunks;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue readChunks;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = 'P';
                                    offset = -1;
                                    break;
                            }
                            seed = 120;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            nextStage = 0;
                            break;
                        }
                        checkEnd = 0;
                        continue;
                    }
                    int mixSeed = xorSeed;
                    char[] buffer = target;
                    int slot = position;
                    while (true) {
                        char original = buffer[slot];
                        int mask;
                        switch (position % 7) {
                            case 0:
                                mask = 115;
                                break;
                            case 1:
                                mask = 108;
                                break;
                            case 2:
                                mask = 74;
                                break;
                            case 3:
                                mask = 114;
                                break;
                            case 4:
                                mask = 72;
                                break;
                            case 5:
                                mask = 127;
                                break;
                            default:
                                mask = 45;
                                break;
                        }
                        buffer[slot] = (char) (original ^ (mixSeed ^ mask));
                        position++;
                        if (xorSeed != 0) {
                            checkEnd = 1;
                            break;
                        }
                        mixSeed = xorSeed;
                        buffer = target;
                        slot = xorSeed;
                    }
                }
            }
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
