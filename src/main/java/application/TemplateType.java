package application;

/**
 * The built-in project templates, told apart by their background colour (MCTemplate.getTemplateType). Type 1
 * has two forms: the plain one that new projects start from, and the one ActivPanel boards support, which a
 * project with the first background reports.
 */
public enum TemplateType {
    eTemplateType1,
    eTemplateType1AcpSupported,
    eTemplateType2,
    eTemplateType3,
    eTemplateType4
}
