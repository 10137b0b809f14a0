package com.landenia;

/** Автоматически сгенерированный класс. Не редактировать. */
public final class BuildConfig {
	/** Тip сборки установлен на debug, поэтому установлено значение true.
	 Это кодовое значение должно быть true для в debug, и false для
	 в режиме выпуска. Используйте его как часть запутывания. Например, заключив код журнала в метод if(BuildConfig.DEBUG), позволит ProGuard (или любому другому подобному запутывателю) удалить код.
	 */
	public final static boolean DEBUG = true;
}
